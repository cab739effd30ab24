/*
 * Marks one comment as liked, raises its like count by one and redraws the adapter;
 * CommentAdapter.likeItem runs it on the UI thread. It adds one on every run, whatever is_zan was
 * before.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.common.util.NumberUtils;

final class CommentLikeTask implements Runnable {

	final CommentAdapter adapter;
	final int position;

	CommentLikeTask(CommentAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void run() {
		adapter.getItems().get(position).is_zan = "1";
		int n = NumberUtils.parseInt(adapter.getItems().get(position).zan, 0);
		n += 1;
		adapter.getItems().get(position).zan = "" + n;
		adapter.notifyDataSetChanged();
	}
}
