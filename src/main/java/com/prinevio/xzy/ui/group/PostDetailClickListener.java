package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click listener that calls share on PostDetailActivity.
 */
class PostDetailClickListener implements View.OnClickListener {

    final PostDetailActivity activity;

    PostDetailClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
