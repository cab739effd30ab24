/*
 * Text watcher that has its ClearEditText show or hide the clear icon after every change, setText
 * included; the two other callbacks are empty.
 */
package com.prinevio.xzy.view;

import android.text.Editable;
import android.text.TextWatcher;

class ClearIconWatcher implements TextWatcher {
    final ClearEditText editText;

    ClearIconWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateClearIcon();
    }
}
