/*
 * Click listener that forwards a tap straight to the activity's subscribe method, with no checks
 * of its own.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class CircleSubscribeClickListener implements View.OnClickListener {

    final CircleActivity activity;

    CircleSubscribeClickListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.subscribe();
    }
}
