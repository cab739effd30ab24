/*
 * Receives choices from the report action sheet and sends the chosen item's text as the report
 * reason for the activity's diaryId, with type "1".
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.ActionSheetDialog;

class BookDetailReportListener implements ActionSheetDialog.ActionSheetListener {

    final BookDetailActivity activity;

    BookDetailReportListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, String item) {
        // Index 0 sends nothing; only items from index 1 on send a report.
        if (index > 0) {
            AppApi.inform(activity, "1", activity.diaryId, item, new BookDetailReportCallback(this));
        }
    }

    @Override
    public void onSheetCancel() {
        activity.reportDialog.dismiss();
    }
}
