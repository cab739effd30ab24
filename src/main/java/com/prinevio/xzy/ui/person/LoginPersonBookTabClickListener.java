/*
 * Forwards every click, ignoring the clicked view, to selectBookTab on the LoginPersonFragment
 * given to the constructor; it keeps no other state.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap switches to the book tab through selectBookTab.
 */
class LoginPersonBookTabClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonBookTabClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectBookTab();
    }
}
