/*
 * Retry button of the diary post fail view; a tap calls the activity's onRefresh to start the load
 * again.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class PostDetailDiaryRetryListener implements View.OnClickListener {

    final PostDetailDiaryLoadCallback callback;

    PostDetailDiaryRetryListener(PostDetailDiaryLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
