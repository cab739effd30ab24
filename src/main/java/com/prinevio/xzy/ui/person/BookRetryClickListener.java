/*
 * Backs the retry button of the book list's fail view, reaching the fragment through the
 * BookListCallback that created it.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Retry reloads from page 1 through refresh.
 */
class BookRetryClickListener implements View.OnClickListener {
    final BookListCallback callback;

    BookRetryClickListener(BookListCallback bookListCallback) {
        super();
        this.callback = bookListCallback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.refresh();
    }
}
