/*
 * Retries loading the goods detail by calling the activity's loadData when the fail view is
 * clicked.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final GoodDetailActivity activity;

    RetryClickListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }

}
