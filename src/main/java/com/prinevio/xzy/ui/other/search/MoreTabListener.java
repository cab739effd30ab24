package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * 更多按钮点击监听事件
 */
class MoreTabListener implements View.OnClickListener {

    final SearchResultFragment fragment;

    MoreTabListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Index 3 falls to the more page in showCurrentTab.
        fragment.selectTab(3);
    }

}
