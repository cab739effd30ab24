package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap calls dismissLoadingView on the login person fragment.
 */
class LoginPersonRefreshClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonRefreshClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissLoadingView();
    }
}
