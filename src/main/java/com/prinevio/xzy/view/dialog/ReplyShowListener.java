/*
 * When the reply dialog is shown, raises the soft keyboard for its text field, and skips this if
 * the field was never found.
 */
package com.prinevio.xzy.view.dialog;

import android.content.DialogInterface;

import com.prinevio.xzy.common.AppUtils;

class ReplyShowListener implements DialogInterface.OnShowListener{
	final ReplyDialog replyDialog;
	ReplyShowListener(ReplyDialog replyDialog){
		this.replyDialog = replyDialog;
	}
	
	@Override
	public void onShow(DialogInterface dialogInterface) {
		if (replyDialog.replyEdit != null) {
			AppUtils.showKeyboard(replyDialog.activity, replyDialog.replyEdit);
		}
	}
}
