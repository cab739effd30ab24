/*
 * Handles a click by calling SettingActivity.clearCache on the activity passed in at construction.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {

    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearCache();
    }
}
