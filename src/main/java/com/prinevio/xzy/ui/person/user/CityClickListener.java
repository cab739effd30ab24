package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * City row click: loads the city list once, then shows the city dialog.
 */
class CityClickListener implements View.OnClickListener {
    final EditUserActivity activity;

    CityClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCityPicker();
    }
}
