/*
 * Reports edits of the mobile field to AdviceActivity through the same onInputChanged that
 * AdviceTextWatcher calls, so a change in either field runs one shared handler.
 */
package com.prinevio.xzy.ui.person.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes each change of the mobile text on to AdviceActivity.onInputChanged.
 */
class MobileTextWatcher implements TextWatcher {
    final AdviceActivity adviceActivity;

    MobileTextWatcher(AdviceActivity activity) {
        adviceActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the text has changed; the new text is not passed, so onInputChanged reads the
        // activity's own state.
        adviceActivity.onInputChanged();
    }
}
