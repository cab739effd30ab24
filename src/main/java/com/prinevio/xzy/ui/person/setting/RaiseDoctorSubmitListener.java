/*
 * Forwards a tap on the doctor-join submit button to RaiseDoctorActivity.submit, where validation
 * and sending take place.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class RaiseDoctorSubmitListener implements View.OnClickListener {
    final RaiseDoctorActivity raiseDoctorActivity;

    RaiseDoctorSubmitListener(RaiseDoctorActivity activity) {
        raiseDoctorActivity = activity;
    }

    @Override
    public void onClick(View v) {
        raiseDoctorActivity.submit();
    }
}
