/*
 * Closes the filter dropdown and clears the project, city and search key to empty strings, then
 * refreshes the list with no filters applied.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

class ResetFilterClickListener implements View.OnClickListener {
    final ShopFragment fragment;

    ResetFilterClickListener(ShopFragment shopFragment) {
        fragment = shopFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.expandTabView.close();
        fragment.projectId = "";
        fragment.cityId = "";
        fragment.searchKey = "";
        fragment.onRefresh();
    }
}
