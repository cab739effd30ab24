/*
 * Forwards every click, ignoring the clicked view, to openSettings on the LoginPersonFragment
 * given to the constructor; it keeps no other state.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap opens settings through openSettings.
 */
class LoginPersonSettingClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonSettingClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openSettings();
    }
}
