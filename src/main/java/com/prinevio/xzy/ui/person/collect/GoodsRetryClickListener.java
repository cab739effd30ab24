/*
 * Retry handler for the goods failure view: a click reloads the list from page 1 through the
 * fragment held by the callback.
 */
package com.prinevio.xzy.ui.person.collect;

import android.view.View;

class GoodsRetryClickListener implements View.OnClickListener {

    final GoodsCollectCallback callback;

    GoodsRetryClickListener(GoodsCollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.onRefresh();
    }
}
