/*
 * The upload button hides the keyboard and emoji panel, then toggles the photo strip between
 * visible and gone, so this path never leaves both panels showing.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

import com.prinevio.xzy.common.AppUtils;

class ReplyUploadListener implements View.OnClickListener{
	final ReplyDialog replyDialog;
	ReplyUploadListener(ReplyDialog replyDialog){
		this.replyDialog = replyDialog;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(replyDialog.activity, replyDialog.replyEdit);
		replyDialog.emoPanel.setVisibility(View.GONE);
		if (replyDialog.photoScroll.getVisibility() == View.GONE) {
			replyDialog.photoScroll.setVisibility(View.VISIBLE);
		} else {
			replyDialog.photoScroll.setVisibility(View.GONE);
		}
	}
}
