/*
 * Confirm-button handler that closes the city picker and then reports the selected texts of the
 * province and city wheels to the callback, when one is set.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class CityConfirmListener implements View.OnClickListener {
    final CityPickerDialog owner;

    CityConfirmListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.onCitySelected(owner.provinceWheel.getSelectedText(), owner.cityWheel.getSelectedText());
        }

    }
}
