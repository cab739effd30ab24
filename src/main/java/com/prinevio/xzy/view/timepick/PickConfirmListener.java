/*
 * On tap, reads the wheels' selection through getDate and hands it as yyyy-MM-dd to the picker's
 * listener, when one is set.
 */
package com.prinevio.xzy.view.timepick;

import android.view.View;

class PickConfirmListener implements View.OnClickListener {
    final TimePickerLayout picker;

    PickConfirmListener(TimePickerLayout picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.listener != null) {
            picker.listener.onConfirm(picker.getDate());
        }
    }
}
