package com.prinevio.xzy.ui.group;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the hospital field of CreateBookActivity: every change asks for hospital suggestions.
 * Attached by HospitalFocusListener, removed by HospitalSuggestionClickListener before a pick is
 * filled in.
 */
class HospitalWatcher implements TextWatcher {

    final CreateBookActivity activity;

    HospitalWatcher(CreateBookActivity activity) {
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
        activity.checkHospitalName();
    }
}
