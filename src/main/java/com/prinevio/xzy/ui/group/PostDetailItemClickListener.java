package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that opens the cancel-focus dialog for the tag given at construction.
 */
class PostDetailItemClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    final String tag;

    PostDetailItemClickListener(PostDetailActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        activity.showCancelFocusDialog(tag);
    }
}
