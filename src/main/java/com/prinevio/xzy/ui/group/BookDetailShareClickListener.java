/*
 * Sends a click on the view it is attached to straight to BookDetailActivity.share, keeping a
 * reference to that activity.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class BookDetailShareClickListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookDetailShareClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }

}
