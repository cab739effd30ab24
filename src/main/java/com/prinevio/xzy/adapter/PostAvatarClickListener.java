/*
 * Click handler for a post's avatar. It opens the author's user page, using the adapter's activity
 * and the nickname and user id of the post captured when the row was bound.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.AppUtils;

class PostAvatarClickListener implements View.OnClickListener {
    final SearchPostListAdapter adapter;
    final PostBean post;

    PostAvatarClickListener(SearchPostListAdapter adapter, PostBean post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openUserPage(adapter.getActivity(), post.nickname, post.user_id);
    }
}
