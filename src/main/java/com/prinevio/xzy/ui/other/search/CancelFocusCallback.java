/*
 * Runs when the user confirms the unfollow dialog that FollowCallback opens for one user id. A
 * logged-out user is sent to login instead. Otherwise loading is shown and the request for
 * targetId is sent, and CancelFocusResponseCallback handles the reply.
 */
package com.prinevio.xzy.ui.other.search;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

class CancelFocusCallback implements ConfirmDialog.ConfirmCallback {

    final FollowCallback parent;
    final String targetId;

    CancelFocusCallback(FollowCallback parent, String targetId) {
        this.parent = parent;
        this.targetId = targetId;
    }

    @Override
    public void onConfirm() {
        if (!AppUtils.isLogin()) { // 未登录时跳转登录
            // Login is started with the list fragment's REQUEST_REFRESH_ADAPTER code, and no
            // request is sent.
            AppUtils.startLogin(parent.fragment.getHostActivity(), ListResultFragment.REQUEST_REFRESH_ADAPTER);
        } else {
            parent.fragment.showLoading();
            // The response callback keeps this object so it can reach the fragment and targetId
            // when the reply arrives.
            AppApi.focusUser(parent.fragment.getHostActivity(), targetId, new CancelFocusResponseCallback(this));
        }
    }

}
