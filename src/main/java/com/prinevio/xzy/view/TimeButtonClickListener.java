/*
 * Passes each click of a TimeButton to onTapped, which starts the countdown and calls the screen's
 * listener.
 */
package com.prinevio.xzy.view;

import android.view.View;

class TimeButtonClickListener implements View.OnClickListener {
    final TimeButton button;

    TimeButtonClickListener(TimeButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.onTapped(v);
    }
}
