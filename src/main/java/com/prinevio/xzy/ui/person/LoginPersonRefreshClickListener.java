package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap switches to the book tab through selectBookTab.
 */
class LoginPersonRefreshClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonRefreshClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectBookTab();
    }
}
