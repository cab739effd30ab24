/*
 * Photo strip tap: a position with no photo path asks the reply listener to pick photos; taps on
 * existing photos do nothing.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class ReplyPhotoClickListener implements AdapterView.OnItemClickListener{
	final ReplyDialog replyDialog;
	ReplyPhotoClickListener(ReplyDialog replyDialog){
		this.replyDialog = replyDialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		String localPath = replyDialog.photoAdapter.getPhoto(i);
		if (localPath == null) {
			if (replyDialog.listener != null) {
				replyDialog.listener.onAddPhotoClick();
			}
		}
	}
}
