/*
 * Retry button of the related books fail view; a tap calls the activity's onRefresh to load again.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class RelateBookRetryListener implements View.OnClickListener {

    final RelateBookListCallback callback;

    RelateBookRetryListener(RelateBookListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.onRefresh();
    }
}
