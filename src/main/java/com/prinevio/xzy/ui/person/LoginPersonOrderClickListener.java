/*
 * Forwards every click, ignoring the clicked view, to openOrders on the LoginPersonFragment given
 * to the constructor; it keeps no other state.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Tap opens the orders screen through openOrders.
 */
class LoginPersonOrderClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonOrderClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openOrders();
    }
}
