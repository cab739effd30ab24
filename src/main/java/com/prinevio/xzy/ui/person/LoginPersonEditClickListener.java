/*
 * Opens the user-editing screen through LoginPersonFragment.openEditUser whenever the attached
 * view is clicked.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

class LoginPersonEditClickListener implements View.OnClickListener {
    final LoginPersonFragment fragment;

    LoginPersonEditClickListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openEditUser();
    }
}
