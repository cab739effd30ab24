/*
 * On tap, reports cancel to the picker's event listener when one is set; the wheels keep their
 * selection.
 */
package com.prinevio.xzy.view.timepick;

import android.view.View;

class PickCancelListener implements View.OnClickListener {
    final TimePickerLayout picker;

    PickCancelListener(TimePickerLayout picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.listener != null) {
            picker.listener.onCancel();
        }
    }
}
