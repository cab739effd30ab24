/*
 * Click listener that calls share on its PostDetailActivity, as PostDetailMenuClickListener also
 * does.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class PostDetailShareClickListener implements View.OnClickListener {

    final PostDetailActivity activity;

    PostDetailShareClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
