/*
 * The send button hides the keyboard, photo strip and emoji panel. Then, if a listener is set, it
 * submits the reply target, the trimmed text and the adapter's photo paths. The dialog itself
 * stays open.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

import com.prinevio.xzy.common.AppUtils;

class ReplySendListener implements View.OnClickListener{
	final ReplyDialog replyDialog;
	ReplySendListener(ReplyDialog replyDialog){
		this.replyDialog = replyDialog;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(replyDialog.activity, replyDialog.replyEdit);
		replyDialog.photoScroll.setVisibility(View.GONE);
		replyDialog.emoPanel.setVisibility(View.GONE);
		if (replyDialog.listener != null) {
			String content = replyDialog.replyEdit.getText().toString().trim();
			replyDialog.listener.onReplySubmit(replyDialog.replyName,
					replyDialog.replyId, content, replyDialog.photoAdapter.getPhotos());
		}
	}
}
