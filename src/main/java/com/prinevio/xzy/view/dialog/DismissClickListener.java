/*
 * Click listener that dismisses the PostStatusDialog it was built with.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
	final PostStatusDialog sheet;
	DismissClickListener(PostStatusDialog sheet){
		this.sheet = sheet;
	}
	
	@Override
	public void onClick(View v) {
		sheet.dismiss();
	}
}
