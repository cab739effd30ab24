package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

class CircleFollowDialogListener implements ConfirmDialog.ConfirmCallback {

    final CircleActivity activity;
    final String tag;

    CircleFollowDialogListener(CircleActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onConfirm() {
        // Users who are not logged in are sent to startLogin with 2 and no focusUser request is
        // made.
        if (AppUtils.isLoggedIn()) {
            activity.showLoading();
            AppApi.focusUser(activity, tag, new CircleFollowRequestCallback(this));
        } else {
            AppUtils.startLogin(activity, 2);
        }
    }
}
