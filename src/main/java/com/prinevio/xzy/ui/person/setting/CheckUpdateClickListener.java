/*
 * Forwards a tap on the about screen's update row to AboutUsActivity.checkUpdate, which starts a
 * new update check each time.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {
    final AboutUsActivity aboutUsActivity;

    CheckUpdateClickListener(AboutUsActivity activity) {
        aboutUsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        aboutUsActivity.checkUpdate();
    }
}
