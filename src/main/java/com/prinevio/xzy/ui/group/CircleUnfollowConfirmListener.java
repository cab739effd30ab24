package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

class CircleUnfollowConfirmListener implements ConfirmDialog.ConfirmCallback {

    final CircleActivity activity;
    final String userId;

    CircleUnfollowConfirmListener(CircleActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        // Users who are not logged in are sent to startLogin with REQUEST_SUBSCRIBE and no
        // focusUser request is made.
        if (AppUtils.isLoggedIn()) {
            activity.showLoading();
            AppApi.focusUser(activity, userId, new CircleUnfollowCallback(this));
        } else {
            AppUtils.startLogin(activity, CircleActivity.REQUEST_SUBSCRIBE);
        }
    }
}
