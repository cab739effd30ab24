package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.view.timepick.TimePickerLayout;

/**
 * Day picker of CreateBookActivity: a confirmed date ("yyyy-MM-dd") goes into the day view. The
 * dialog does not close itself, so both answers close it here.
 */
class TimePickListener implements TimePickerLayout.OnEventListener {

    final CreateBookActivity activity;

    TimePickListener(CreateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String date) {
        activity.dayView.setText(date);
        activity.dayDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.dayDialog.dismiss();
    }
}
