/*
 * Action-sheet listener for reporting a post. Cancelling dismisses reportDialog.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.ActionSheetDialog;

class PostDetailReportListener implements ActionSheetDialog.ActionSheetListener {

    final PostDetailActivity activity;

    PostDetailReportListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSheetCancel() {
        activity.reportDialog.dismiss();
    }

    @Override
    public void onItemSelected(int position, String content) {
        // Position 0 sends nothing. Any higher position reports postId with type "2" and the
        // selected item's text as content.
        if (position > 0) {
            AppApi.inform(activity, "2", activity.postId, content, new PostDetailReportCallback(this));
        }
    }
}
