/*
 * Recomputes after each edit of ChangeUserActivity's input whether saving is allowed.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Save is enabled only for a non-empty text that differs from the value passed in.
 */
class ChangeUserTextWatcher implements TextWatcher {
    final ChangeUserActivity activity;

    ChangeUserTextWatcher(ChangeUserActivity activity) {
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
        // Trimming first makes a text of only spaces count as empty.
        String text = s.toString().trim();
        // Example: with value "Tom", typing " Tom " trims to "Tom" and disables save, while "Tomy"
        // enables it; activity.value itself is compared untrimmed.
        activity.setSaveEnabled(!TextUtils.isEmpty(text) && !TextUtils.equals(text, activity.value));
    }
}
