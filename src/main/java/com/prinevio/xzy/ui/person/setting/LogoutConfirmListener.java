/*
 * Runs when the logout dialog is confirmed: it sends the logout request and hands the reply to
 * LogoutCallback.
 */
package com.prinevio.xzy.ui.person.setting;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

class LogoutConfirmListener implements ConfirmDialog.ConfirmCallback {

    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Passes itself so the callback can reach the activity through the listener field.
        AppApi.logout(activity, new LogoutCallback(this));
    }
}
