/*
 * Routes the confirm page's back button to openDetailAndFinish, so leaving may open the order
 * detail page first.
 */
package com.prinevio.xzy.ui.shop.order;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ConfirmOrderActivity activity;

    BackClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openDetailAndFinish();
    }
}
