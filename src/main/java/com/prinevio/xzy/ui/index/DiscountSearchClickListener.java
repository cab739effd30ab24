/*
 * Forwards any click, whatever view was clicked, to openSearch on the DiscountLimitActivity given
 * to the constructor; no other state is kept.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

/**
 * Click handler that opens the activity's search.
 */
class DiscountSearchClickListener implements View.OnClickListener {
    final DiscountLimitActivity activity;

    DiscountSearchClickListener(DiscountLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSearch();
    }
}
