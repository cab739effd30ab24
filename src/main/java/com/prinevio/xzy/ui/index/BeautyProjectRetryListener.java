/*
 * Retry click for the fail view set up by BeautyProjectCallback; it reloads through
 * BeautyProjectActivity's onRefresh.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class BeautyProjectRetryListener implements View.OnClickListener {
    final BeautyProjectCallback callback;

    BeautyProjectRetryListener(BeautyProjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
