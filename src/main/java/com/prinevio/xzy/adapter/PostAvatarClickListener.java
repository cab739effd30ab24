package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.PostBean;

/**
 * Set on the follow button only when the status is 2. A click asks the listener to cancel that
 * follow.
 */
class PostAvatarClickListener implements View.OnClickListener {
    final PostListAdapter2 adapter;
    final PostBean post;

    PostAvatarClickListener(PostListAdapter2 adapter, PostBean post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelected(post.user_id, post.nickname);
        }
    }
}
