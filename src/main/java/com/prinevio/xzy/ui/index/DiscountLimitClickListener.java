package com.prinevio.xzy.ui.index;

import android.view.View;

/**
 * Click handler that opens the activity's search.
 */
class DiscountLimitClickListener implements View.OnClickListener {
    final DiscountLimitActivity activity;

    DiscountLimitClickListener(DiscountLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSearch();
    }
}
