/*
 * Click handler set on the follow label when follow status is 2: hands user id and nickname to the
 * adapter's listener, and does nothing while that listener is null.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.PostBean;

class PostUserClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostBean post;

    PostUserClickListener(PostAdapter adapter, PostBean post) {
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
