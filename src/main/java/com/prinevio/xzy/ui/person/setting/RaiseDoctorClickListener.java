/*
 * Handles a click by calling SettingActivity.openRaiseDoctor on the activity passed in at
 * construction.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class RaiseDoctorClickListener implements View.OnClickListener {

    final SettingActivity activity;

    RaiseDoctorClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openRaiseDoctor();
    }
}
