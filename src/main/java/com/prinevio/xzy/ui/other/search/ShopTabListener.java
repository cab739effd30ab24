/*
 * Switches the search result page to the shop tab, index 0, when that tab label is clicked.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * 店铺按钮点击监听事件
 */
class ShopTabListener implements View.OnClickListener {

    final SearchResultFragment fragment;

    ShopTabListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 0 must match shop in showCurrentTab.
        fragment.selectTab(0);
    }

}
