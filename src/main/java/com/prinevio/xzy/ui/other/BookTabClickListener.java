/*
 * Click handler for the book tab; it asks the home page activity to move its pager to the first
 * page.
 */
package com.prinevio.xzy.ui.other;

import android.view.View;

class BookTabClickListener implements View.OnClickListener {

    final OtherHomePageActivity activity;

    BookTabClickListener(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBookTab();
    }

}
