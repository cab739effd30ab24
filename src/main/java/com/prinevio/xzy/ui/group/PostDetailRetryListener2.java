package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Retry button on the fail view; it reloads through the activity's onRefresh.
 */
class PostDetailRetryListener2 implements View.OnClickListener {

    final PostDetailLoadCallback2 callback;

    PostDetailRetryListener2(PostDetailLoadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
