package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

/**
 * Runs after the confirm dialog. A user who is not logged in is sent to login with 17 and nothing
 * is sent. Otherwise loading is shown and the request for content goes out.
 */
class PostDetailReplyConfirmListener implements ConfirmDialog.ConfirmCallback {

    final PostDetailActivity activity;
    final String content;

    PostDetailReplyConfirmListener(PostDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onConfirm() {
        if (!AppUtils.isLogin()) {
            AppUtils.toLogin(activity, 17);
        } else {
            activity.showLoading();
            AppApi.focusUser(activity, content, new PostDetailReplyResultCallback(this));
        }
    }
}
