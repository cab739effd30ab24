/*
 * Tapping the reply field shows the keyboard and hides both the emoji panel and the photo strip.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

import com.prinevio.xzy.common.AppUtils;

class ReplyEditClickListener implements View.OnClickListener{
	final ReplyDialog replyDialog;
	ReplyEditClickListener(ReplyDialog replyDialog){
		this.replyDialog = replyDialog;
	}
	
	@Override
	public void onClick(View v) {
		AppUtils.showKeyboard(replyDialog.activity, replyDialog.replyEdit);
		replyDialog.emoPanel.setVisibility(View.GONE);
		replyDialog.photoScroll.setVisibility(View.GONE);
	}
}
