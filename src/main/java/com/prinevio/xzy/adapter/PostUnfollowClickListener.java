/*
 * A click hands the post's user_id and nickname to the search adapter's listener, read at click
 * time; while no listener is set, the click does nothing.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.PostBean;

class PostUnfollowClickListener implements View.OnClickListener {
    final SearchPostListAdapter adapter;
    final PostBean post;

    PostUnfollowClickListener(SearchPostListAdapter adapter, PostBean post) {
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
