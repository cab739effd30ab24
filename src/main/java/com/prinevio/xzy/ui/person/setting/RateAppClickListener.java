/*
 * Handles a click by calling SettingActivity.rateApp on the activity passed in at construction.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class RateAppClickListener implements View.OnClickListener {

    final SettingActivity activity;

    RateAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateApp();
    }
}
