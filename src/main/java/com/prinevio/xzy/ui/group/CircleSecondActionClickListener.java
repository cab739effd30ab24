package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click handler that forwards to the circle activity's sendPost.
 */
class CircleSecondActionClickListener implements View.OnClickListener {

    final CircleActivity activity;

    CircleSecondActionClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendPost();
    }
}
