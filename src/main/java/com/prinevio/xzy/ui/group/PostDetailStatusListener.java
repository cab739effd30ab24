/*
 * Callbacks of the post status dialog. onDelete opens a delete confirmation, and onStatusChanged
 * sends a show or hidden request for postId, which PostDetailHideCallback answers.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;
import com.prinevio.xzy.view.dialog.PostStatusDialog;
import com.umeng.analytics.MobclickAgent;

class PostDetailStatusListener implements PostStatusDialog.PostStatusCallback {

    final PostDetailActivity activity;

    PostDetailStatusListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        // The delete dialog is built only once and kept on the activity, so later deletes reuse
        // the same dialog.
        if (activity.deleteDialog == null) {
            activity.deleteDialog = new DeleteConfirmDialog(activity, false, new PostDetailDeleteConfirmListener(this));
        }
        activity.deleteDialog.show();
    }

    @Override
    public void onStatusChanged(boolean currentStatus) {
        MobclickAgent.onEvent(activity, activity.getString(R.string.click_hide_post_at_person));
        activity.showLoading();
        // A currentStatus of true asks for "show" and false asks for "hidden". The analytics event
        // is logged before loading is shown and the request goes out.
        String mode = currentStatus ? "show" : "hidden";
        AppApi.changeShareStatus(activity, activity.postId, mode, new PostDetailHideCallback(this));
    }
}
