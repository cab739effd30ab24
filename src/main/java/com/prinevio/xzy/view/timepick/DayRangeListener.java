package com.prinevio.xzy.view.timepick;

import com.prinevio.xzy.view.WheelView;

/**
 * When the year or month wheel stops, the day wheel gets that month's number of days.
 */
class DayRangeListener implements WheelView.OnSelectListener {
    final TimePickerLayout picker;

    DayRangeListener(TimePickerLayout picker) {
        this.picker = picker;
    }

    @Override
    public void onEndSelect(int id, String text) {
        picker.updateDays();
    }

    @Override
    public void onSelecting(int id, String text) {
    }
}
