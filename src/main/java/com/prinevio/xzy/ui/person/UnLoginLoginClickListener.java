/*
 * Opens the login screen through the enclosing PersonFragment. Before
 * UnLoginPersonFragment.initData has set that reference, a click does nothing.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

class UnLoginLoginClickListener implements View.OnClickListener {
    final UnLoginPersonFragment fragment;

    UnLoginLoginClickListener(UnLoginPersonFragment unLoginPersonFragment) {
        super();
        fragment = unLoginPersonFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.personFragment != null) {
            this.fragment.personFragment.openLogin();
        }
    }
}
