/*
 * Close-button listener for ReplyDialog: hides the soft keyboard from the reply field first, then
 * dismisses the dialog.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

import com.prinevio.xzy.common.AppUtils;

class ReplyCloseListener implements View.OnClickListener{
	final ReplyDialog replyDialog;
	ReplyCloseListener(ReplyDialog replyDialog){
		this.replyDialog = replyDialog;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(replyDialog.activity, replyDialog.replyEdit);
		replyDialog.dismiss();
	}
}
