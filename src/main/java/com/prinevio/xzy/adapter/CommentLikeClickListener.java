/*
 * Forwards a tap on a comment's like icon to the adapter's like callback, with the row position
 * fixed at bind time; with no callback set, nothing happens.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

final class CommentLikeClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
	final int position;

	CommentLikeClickListener(CommentAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.likeListener != null) {
			adapter.likeListener.onLike(position);
		}
	}
}
