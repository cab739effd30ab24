/*
 * Runs the delete once the user confirms in the delete dialog. It shows the fragment's loading
 * indicator, then asks AppApi to set the chosen diary's status to "delete"; BookDeleteCallback
 * hides the indicator when the reply arrives.
 */
package com.prinevio.xzy.ui.person;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;

class BookDeleteConfirmListener implements DeleteConfirmDialog.DeleteCallback {
    final BookItemVisibilityListener visibilityListener;

    BookDeleteConfirmListener(BookItemVisibilityListener bookItemVisibilityListener) {
        super();
        this.visibilityListener = bookItemVisibilityListener;
    }

    @Override
    public void onConfirm() {
        this.visibilityListener.fragment.showLoading();
        AppApi.changeDiaryStatus(this.visibilityListener.fragment.getHostActivity(), this.visibilityListener.diaryId,
                "delete", new BookDeleteCallback(this));
    }
}
