/*
 * Forwards a tap on the done control to the picker activity's onDone; the listener keeps no state
 * of its own.
 */
package com.prinevio.xzy.ui.pick;

import android.view.View;

class PickDoneClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;

    PickDoneClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDone();
    }
}
