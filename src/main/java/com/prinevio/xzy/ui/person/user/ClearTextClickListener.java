/*
 * Forwards any click to ChangeUserActivity.clearText; the clicked view is not used and the
 * listener keeps only the activity reference.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Delete icon click: empties the text field.
 */
class ClearTextClickListener implements View.OnClickListener {
    final ChangeUserActivity activity;

    ClearTextClickListener(ChangeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearText();
    }
}
