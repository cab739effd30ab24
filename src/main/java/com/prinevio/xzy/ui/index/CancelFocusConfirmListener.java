package com.prinevio.xzy.ui.index;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

/**
 * Confirms unfollowing userId, sending logged-out users to login first.
 */
class CancelFocusConfirmListener implements ConfirmDialog.ConfirmCallback {
    final IndexFragment fragment;
    final String userId;

    CancelFocusConfirmListener(IndexFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onConfirm() {
        // When logged out, nothing is sent and login starts with REQUEST_CODE_REFRESH. The loading
        // view shown before the request is hidden again in CancelFocusCallback.
        if (!AppUtils.isLogin()) {
            AppUtils.startLogin(fragment.getHostActivity(), IndexFragment.REQUEST_CODE_REFRESH);
        } else {
            fragment.showLoading();
            AppApi.focusUser(fragment.getHostActivity(), userId, new CancelFocusCallback(this));
        }
    }
}
