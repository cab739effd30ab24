/*
 * Forwards every click, whatever view it came from, to openMessages on the LoginPersonFragment
 * passed in; that reference is its only state.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap opens the messages screen through openMessages.
 */
class LoginPersonMessageClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonMessageClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openMessages();
    }
}
