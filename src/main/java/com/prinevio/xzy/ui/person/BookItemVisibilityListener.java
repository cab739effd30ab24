/*
 * Acts on the status dialog for one diary book, keeping the fragment, the diary id and the row
 * position it was built for. Toggling visibility sends "show" or "hidden" to the server, and
 * VisibilityUpdateCallback then updates that row. Choosing delete opens a confirm dialog whose
 * listener sends the delete request.
 */
package com.prinevio.xzy.ui.person;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.BookStatusDialog;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;

class BookItemVisibilityListener implements BookStatusDialog.StatusCallback {
    final BookItemFragment fragment;
    final String diaryId;
    /**
     * This is the adapter row that VisibilityUpdateCallback rewrites once the server accepts the
     * change.
     */
    final int position;

    BookItemVisibilityListener(BookItemFragment bookItemFragment, String diaryId, int position) {
        super();
        fragment = bookItemFragment;
        this.diaryId = diaryId;
        this.position = position;
    }

    @Override
    public void onStatusChanged(boolean isOpen) {
        fragment.showLoading();
        String status = isOpen ? "show" : "hidden";
        AppApi.changeDiaryStatus(this.fragment.getHostActivity(), this.diaryId, status,
                new VisibilityUpdateCallback(this));
    }

    @Override
    public void onDelete() {
        // A new confirm dialog each time, so it deletes the book chosen now.
        this.fragment.deleteDialog = new DeleteConfirmDialog(this.fragment.getHostActivity(), true,
                new BookDeleteConfirmListener(this));
        this.fragment.deleteDialog.show();
    }
}
