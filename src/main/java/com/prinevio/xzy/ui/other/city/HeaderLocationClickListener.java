/*
 * Click handler for the city list's location header. It ends CityListActivity with the current
 * located city as its result.
 */
package com.prinevio.xzy.ui.other.city;

import android.view.View;

class HeaderLocationClickListener implements View.OnClickListener {

    final CityListActivity activity;

    HeaderLocationClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithCity();
    }
}
