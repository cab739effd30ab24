/*
 * Click listener set on the home page's top view; its onClick is empty, so taps there do nothing.
 */
package com.prinevio.xzy.ui.other;

import android.view.View;

class TopViewClickListener implements View.OnClickListener {

    final OtherHomePageActivity activity;

    TopViewClickListener(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
