package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Mobile row click: opens the bind or unbind screen.
 */
class MobileClickListener implements View.OnClickListener {
    final EditUserActivity activity;

    MobileClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editPhone();
    }
}
