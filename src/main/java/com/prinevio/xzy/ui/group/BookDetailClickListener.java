package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Any click is passed on to the activity's share action.
 */
class BookDetailClickListener implements View.OnClickListener {
    final BookDetailActivity activity;

    BookDetailClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }

}
