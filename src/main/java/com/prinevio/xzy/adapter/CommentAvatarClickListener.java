/*
 * Opens the profile page of a comment's author when the avatar is tapped, using the nickname and
 * user id from the bean captured at bind time.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.common.AppUtils;

final class CommentAvatarClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
	final CommentBean comment;

	CommentAvatarClickListener(CommentAdapter adapter,CommentBean comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openUserPage(adapter.getActivity(), comment.nickname, comment.user_id);
	}
}
