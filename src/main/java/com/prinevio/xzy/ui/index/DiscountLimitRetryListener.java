/*
 * Retry click for DiscountLimitCallback's first-page fail view; it calls DiscountLimitActivity's
 * onRefresh and leaves areaId and projectId as they are.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class DiscountLimitRetryListener implements View.OnClickListener {

    final DiscountLimitCallback callback;

    DiscountLimitRetryListener(DiscountLimitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.onRefresh();
    }
}
