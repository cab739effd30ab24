/*
 * Receives actions from the book status dialog. A visibility change sends "show" or "hidden" for
 * bookId; delete opens a confirm dialog whose confirmation goes to
 * BookDetailDeleteConfirmListener.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.BookStatusDialog;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;

class BookDetailVisibilityListener implements BookStatusDialog.StatusCallback {

    final BookDetailActivity activity;

    BookDetailVisibilityListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(boolean isPublic) {
        activity.showLoading();
        String status = isPublic ? "show" : "hidden";
        AppApi.changeDiaryStatus(activity, activity.bookId, status, new BookDetailVisibilityCallback(this));
    }

    @Override
    public void onDelete() {
        // The confirm dialog is built once and cached on the activity, so later delete taps reuse
        // it and its listener.
        if (activity.confirmDialog == null) {
            activity.confirmDialog = new DeleteConfirmDialog(activity, true, new BookDetailDeleteConfirmListener(this));
        }

        activity.confirmDialog.show();
    }
}
