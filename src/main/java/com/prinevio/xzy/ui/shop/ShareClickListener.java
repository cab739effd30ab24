/*
 * Starts sharing from the detail activity's share button; share does nothing until the goods
 * detail has loaded.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

    final GoodDetailActivity activity;

    ShareClickListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }

}
