/*
 * Sends a click on the search screen's back button to the activity's onBackPressed, so it acts
 * like the system back key.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

/**
 * 返回按钮点击监听事件
 */
class BackClickListener implements View.OnClickListener {

    final SearchActivity activity;

    BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
