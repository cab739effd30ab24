/*
 * Switches the search result page to the hospital tab, index 2, when that tab label is clicked.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * 医院按钮点击监听事件
 */
class HospitalTabListener implements View.OnClickListener {

    final SearchResultFragment fragment;

    HospitalTabListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 2 must match hospital in showCurrentTab.
        fragment.selectTab(2);
    }

}
