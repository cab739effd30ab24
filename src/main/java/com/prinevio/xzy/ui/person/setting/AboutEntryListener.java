package com.prinevio.xzy.ui.person.setting;

import android.view.View;

/**
 * Forwards a click to SettingActivity.openAbout and does nothing else with the view.
 */
class AboutEntryListener implements View.OnClickListener {

    final SettingActivity activity;

    AboutEntryListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAbout();
    }
}
