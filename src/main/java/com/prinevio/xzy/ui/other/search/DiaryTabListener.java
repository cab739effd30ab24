/*
 * Switches the search result page to the diary tab, index 1, when that tab label is clicked.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * 美人记按钮点击监听事件
 */
class DiaryTabListener implements View.OnClickListener {

    final SearchResultFragment fragment;

    DiaryTabListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 1 must match diary in showCurrentTab.
        fragment.selectTab(1);
    }

}
