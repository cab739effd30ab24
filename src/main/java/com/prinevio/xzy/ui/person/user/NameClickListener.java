/*
 * Forwards any click, whatever view, to EditUserActivity.editName; the activity reference is its
 * only state.
 */
package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Name row click: opens the name editor.
 */
class NameClickListener implements View.OnClickListener {
    final EditUserActivity activity;

    NameClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editName();
    }
}
