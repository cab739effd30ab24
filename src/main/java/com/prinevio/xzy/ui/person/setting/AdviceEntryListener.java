/*
 * Opens the feedback form from the settings screen's advice row through
 * SettingActivity.openAdvice.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class AdviceEntryListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    AdviceEntryListener(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        settingActivity.openAdvice();
    }
}
