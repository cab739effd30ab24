package com.prinevio.xzy.ui.group;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the doctor field of CreateBookActivity: every change asks for doctor suggestions.
 * Attached by DoctorFocusListener, removed by DoctorSuggestionClickListener before a pick is filled in.
 */
class DoctorWatcher implements TextWatcher {

    final CreateBookActivity activity;

    DoctorWatcher(CreateBookActivity activity) {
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
        activity.checkDoctorName();
    }
}
