package com.prinevio.xzy.ui.person.user;

import com.prinevio.xzy.view.dialog.CityPickerDialog;

/**
 * Uploads the chosen province and city as field 3; the profile is reloaded when the upload
 * succeeds.
 */
class CitySelectListener implements CityPickerDialog.CitySelectCallback {
    final EditUserActivity activity;

    CitySelectListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(String province, String city) {
        activity.uploadField(3, province, city);
    }
}
