package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

/**
 * Runs after the confirm dialog. A user who is not logged in is sent to login with 4 and no
 * request goes out. Otherwise loading is shown and the request for postId is sent.
 */
class GroupJoinConfirmListener implements ConfirmDialog.ConfirmCallback {

    final GroupItemsFragment fragment;
    final String postId;

    GroupJoinConfirmListener(GroupItemsFragment fragment, String postId) {
        this.fragment = fragment;
        this.postId = postId;
    }

    @Override
    public void onConfirm() {
        if (!AppUtils.isLogin()) {
            AppUtils.toLogin(fragment.getHostActivity(), GroupItemsFragment.REQUEST_LOGIN);
        } else {
            fragment.showLoading();
            AppApi.focusUser(fragment.getHostActivity(), postId, new GroupJoinResultCallback(this));
        }
    }
}
