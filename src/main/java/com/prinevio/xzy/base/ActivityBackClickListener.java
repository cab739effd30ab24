/*
 * Sends a tap on the title-bar back button to the activity's onBackPressed, as the system back key
 * would.
 */
package com.prinevio.xzy.base;

import android.view.View;

/**
 * 标题栏后退按钮点击监听
 */
class ActivityBackClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    ActivityBackClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
