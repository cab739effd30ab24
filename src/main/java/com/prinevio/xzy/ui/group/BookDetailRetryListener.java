/*
 * Retry button of the book detail fail view; a tap reloads the detail through the activity's
 * onRefresh.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class BookDetailRetryListener implements View.OnClickListener {

    final BookDetailCallback callback;

    BookDetailRetryListener(BookDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.onRefresh();
    }
}
