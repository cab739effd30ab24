package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap opens the user edit screen through openEditUser.
 */
class LoginPersonClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openEditUser();
    }
}
