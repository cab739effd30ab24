/*
 * Click listener that hands every click on its view to openEdit of the BookDetailActivity it was
 * built with.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class BookDetailEditClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    BookDetailEditClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openEdit();
    }
}
