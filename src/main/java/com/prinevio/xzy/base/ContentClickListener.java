/*
 * Hides the soft keyboard when the attached view is tapped, using that view's window token; flag 0
 * asks for no special hide behaviour.
 */
package com.prinevio.xzy.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击内容空白处时收起软键盘
 */
class ContentClickListener implements View.OnClickListener {

    final BaseActivity activity;

    ContentClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
