/*
 * Retry button on the failed first shop page; it calls onRefresh on the fragment held by its
 * ShopListCallback.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class ShopRetryListener implements View.OnClickListener {

    final ShopListCallback owner;

    ShopRetryListener(ShopListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.onRefresh();
    }

}
