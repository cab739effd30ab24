/*
 * Handles a click by asking SettingActivity to show its logout confirmation dialog.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLogoutDialog();
    }
}
