/*
 * Handles the save button of ChangeUserActivity by calling returnResult, which returns the edited
 * text and closes the screen.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

class ChangeUserConfirmListener implements View.OnClickListener {

    final ChangeUserActivity activity;

    ChangeUserConfirmListener(ChangeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
