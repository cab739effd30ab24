/*
 * Forwards every click on the view it is attached to into the given activity's back handling.
 */
package com.prinevio.xzy.base;

import android.view.View;

/**
 * 标题栏后退按钮点击监听
 */
class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calling onBackPressed means any override in the activity's subclass also handles this
        // click.
        activity.onBackPressed();
    }
}
