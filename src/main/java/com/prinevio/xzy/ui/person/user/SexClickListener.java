package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Sex row click: opens the sex dialog.
 */
class SexClickListener implements View.OnClickListener {
    final EditUserActivity activity;

    SexClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editSex();
    }
}
