/*
 * A click opens the user page from the activity's authorNickname and authorId, read at each click,
 * so later updates are used.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.common.AppUtils;

class PostDetailAvatarClickListener implements View.OnClickListener {

    final PostDetailActivity activity;

    PostDetailAvatarClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.toUserPage(activity, activity.authorNickname, activity.authorId);
    }
}
