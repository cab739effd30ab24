package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap switches to the post tab through selectPostTab.
 */
class LoginPersonSwitchClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonSwitchClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.selectPostTab();
    }
}
