package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

/**
 * Runs after the confirm dialog. A user who is not logged in is sent to login with REQUEST_LOGIN
 * and no request goes out. Otherwise loading is shown and the unfollow request for userId is sent.
 */
class GroupItemsUnfollowConfirmListener implements ConfirmDialog.ConfirmCallback {

    final GroupItemsFragment fragment;
    final String userId;

    GroupItemsUnfollowConfirmListener(GroupItemsFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        if (!AppUtils.isLogin()) {
            AppUtils.toLogin(fragment.getHostActivity(), GroupItemsFragment.REQUEST_LOGIN);
        } else {
            fragment.showLoading();
            AppApi.focusUser(fragment.getHostActivity(), userId, new GroupItemsUnfollowCallback(this));
        }
    }
}
