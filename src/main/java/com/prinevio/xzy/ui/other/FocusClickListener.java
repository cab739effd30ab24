/*
 * Click handler for the follow status label; it forwards the click to the activity's follow
 * toggle, which may send the user to login first.
 */
package com.prinevio.xzy.ui.other;

import android.view.View;

class FocusClickListener implements View.OnClickListener {

    final OtherHomePageActivity activity;

    FocusClickListener(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFocus();
    }

}
