/*
 * Click handler for a post's avatar: passes the adapter's activity with the post's nickname and
 * user id to AppUtils.openUserPage, ignoring the clicked view.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.AppUtils;

class PostNicknameClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostBean post;

    PostNicknameClickListener(PostAdapter adapter, PostBean post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openUserPage(adapter.getActivity(), post.nickname, post.user_id);
    }
}
