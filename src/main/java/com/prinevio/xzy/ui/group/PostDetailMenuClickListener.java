package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Menu click listener. Like PostDetailShareClickListener, it calls share.
 */
class PostDetailMenuClickListener implements View.OnClickListener {

    final PostDetailActivity activity;

    PostDetailMenuClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
