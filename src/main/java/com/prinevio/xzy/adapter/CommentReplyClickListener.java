/*
 * Handles taps in a comment's nested reply list. It passes the comment's row position and the
 * tapped reply's index to the adapter's reply callback, if one is set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;
import android.widget.AdapterView;

final class CommentReplyClickListener implements AdapterView.OnItemClickListener {

	final CommentAdapter adapter;
	final int position;

	CommentReplyClickListener(CommentAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int child,
			long id) {
		if (adapter.replyListener != null) {
			adapter.replyListener.onReply(position,child);
		}
	}
}
