package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap opens the collects screen through openCollects.
 */
class LoginPersonTabClickListener2 implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonTabClickListener2(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openCollects();
    }
}
