package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

/**
 * Runs after the confirm dialog. A user who is not logged in is sent to login with
 * REQUEST_LOGIN_FOCUS and nothing is sent. Otherwise loading is shown and the request for uid
 * goes out.
 */
class PostDetailUnfollowConfirmListener implements ConfirmDialog.ConfirmCallback {

    final PostDetailActivity activity;
    final String uid;

    PostDetailUnfollowConfirmListener(PostDetailActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onConfirm() {
        if (!AppUtils.isLogin()) {
            AppUtils.toLogin(activity, PostDetailActivity.REQUEST_LOGIN_FOCUS);
        } else {
            activity.showLoading();
            AppApi.focusUser(activity, uid, new PostDetailUnfollowCallback(this));
        }
    }
}
