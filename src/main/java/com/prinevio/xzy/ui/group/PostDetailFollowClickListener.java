package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click listener bound to one uid value. A click passes that value to focusUser.
 */
class PostDetailFollowClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    final String uid;

    PostDetailFollowClickListener(PostDetailActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        activity.focusUser(uid);
    }
}
