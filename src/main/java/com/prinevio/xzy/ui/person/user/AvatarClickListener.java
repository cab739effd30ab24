package com.prinevio.xzy.ui.person.user;

import android.view.View;

/**
 * Avatar row click: picks a new avatar picture.
 */
class AvatarClickListener implements View.OnClickListener {
    final EditUserActivity activity;

    AvatarClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickAvatar();
    }
}
