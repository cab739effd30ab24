/*
 * Receives UpdateManager's start, error and finish events for AboutUsActivity's update check;
 * every handler is empty, so the screen shows nothing for them.
 */
package com.prinevio.xzy.ui.person.setting;

import com.prinevio.xzy.model.manager.update.UpdateManager;

class UpdateCallback implements UpdateManager.UpdateListener {
    final AboutUsActivity aboutUsActivity;

    UpdateCallback(AboutUsActivity activity) {
        aboutUsActivity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onFinish() {
    }
}
