/*
 * Runs when deletion is confirmed in the delete dialog: it shows loading and sends status "delete"
 * for the activity's bookId, and BookDetailDeleteCallback handles the reply.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;

class BookDetailDeleteConfirmListener implements DeleteConfirmDialog.DeleteCallback {

    final BookDetailVisibilityListener listener;

    BookDetailDeleteConfirmListener(BookDetailVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.activity.showLoading();
        AppApi.changeDiaryStatus(listener.activity, listener.activity.bookId, "delete", new BookDetailDeleteCallback(this));
    }
}
