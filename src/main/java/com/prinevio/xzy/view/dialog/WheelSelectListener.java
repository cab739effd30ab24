/*
 * Province wheel listener for CityPickerDialog. Only the end of a scroll refills the city wheel
 * through selectCity; positions passed while scrolling are just logged.
 */
package com.prinevio.xzy.view.dialog;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.WheelView;

class WheelSelectListener implements WheelView.OnSelectListener {
    final CityPickerDialog owner;

    WheelSelectListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onEndSelect(int id, String text) {
        LogUtils.debug("endSelect id:" + id + ";text:" + text);
        // id is the province index, which selectCity uses directly as an index into the city list.
        this.owner.selectCity(id);

    }

    @Override
    public void onSelecting(int id, String text) {

        LogUtils.debug("selecting id:" + id + ";text:" + text);

    }
}
