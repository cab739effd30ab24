package com.prinevio.xzy.ui.group;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the doctor field of EditBookActivity: a change updates the complete button and asks for
 * doctor suggestions.
 */
class EditDoctorWatcher implements TextWatcher {

    final EditBookActivity activity;

    EditDoctorWatcher(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateCompleteButton();
        activity.checkDoctorName();
    }
}
