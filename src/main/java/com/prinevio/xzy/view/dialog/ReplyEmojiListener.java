/*
 * The emoji button toggles the emoji panel after hiding the keyboard and the photo strip. The
 * pager's pages are built only the first time the panel opens, which is detected by the pager
 * having no adapter.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

import com.prinevio.xzy.common.AppUtils;

class ReplyEmojiListener implements View.OnClickListener{
	final ReplyDialog replyDialog;
	ReplyEmojiListener(ReplyDialog replyDialog){
		this.replyDialog = replyDialog;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(replyDialog.activity, replyDialog.replyEdit);
		replyDialog.photoScroll.setVisibility(View.GONE);
		if (replyDialog.emoPanel.getVisibility() == View.GONE) {
			replyDialog.emoPanel.setVisibility(View.VISIBLE);
			if (replyDialog.emoPager.getAdapter() == null) {
				replyDialog.loadEmojis();
			}
		} else {
			replyDialog.emoPanel.setVisibility(View.GONE);
		}
	}
}
