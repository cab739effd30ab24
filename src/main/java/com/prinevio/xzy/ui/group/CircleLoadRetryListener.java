/*
 * Retry button of the circle fail view; a tap calls autoRefresh on the list instead of loading
 * directly.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class CircleLoadRetryListener implements View.OnClickListener {

    final CircleLoadCallback callback;

    CircleLoadRetryListener(CircleLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.listView.autoRefresh();
    }
}
