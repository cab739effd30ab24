/*
 * Forwards every click, whatever view it came from, to openCollects on the LoginPersonFragment
 * passed in; that reference is its only state.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap opens the collects screen through openCollects.
 */
class LoginPersonCollectClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonCollectClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openCollects();
    }
}
