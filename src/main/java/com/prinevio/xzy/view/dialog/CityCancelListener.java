/*
 * Cancel-button handler for CityPickerDialog; it closes the picker without reporting any selection
 * to the callback.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class CityCancelListener implements View.OnClickListener {

    final CityPickerDialog owner;

    CityCancelListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
