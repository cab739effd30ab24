package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap opens the messages screen through openMessages.
 */
class LoginPersonTabClickListener3 implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonTabClickListener3(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openMessages();
    }
}
