package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that opens the cancel-focus dialog for the uid given at construction.
 */
class PostDetailUnfollowClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    final String uid;

    PostDetailUnfollowClickListener(PostDetailActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onClick(View view) {
        activity.showCancelFocusDialog(uid);
    }
}
