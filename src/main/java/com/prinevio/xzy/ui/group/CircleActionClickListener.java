package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that forwards to the circle activity's subscribe.
 */
class CircleActionClickListener implements View.OnClickListener {

    final CircleActivity activity;

    CircleActionClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribe();
    }
}
