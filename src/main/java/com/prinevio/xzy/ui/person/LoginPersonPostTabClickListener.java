/*
 * Forwards every click, whatever view it came from, to selectPostTab on the LoginPersonFragment
 * passed in; that reference is its only state.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap switches to the post tab through selectPostTab.
 */
class LoginPersonPostTabClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonPostTabClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.selectPostTab();
    }
}
