/*
 * Click listener that hands a tap straight to the activity's sendPost, with no checks of its own.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class CircleSendPostClickListener implements View.OnClickListener {

    final CircleActivity activity;

    CircleSendPostClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendPost();
    }
}
