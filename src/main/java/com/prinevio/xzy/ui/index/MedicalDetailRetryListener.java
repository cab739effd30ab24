/*
 * Retry click for MedicalDetailCallback's fail view; it repeats the detail request through
 * MedicalDetailActivity's onRefresh.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class MedicalDetailRetryListener implements View.OnClickListener {
    final MedicalDetailCallback callback;

    MedicalDetailRetryListener(MedicalDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
