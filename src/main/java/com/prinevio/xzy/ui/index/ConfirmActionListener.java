package com.prinevio.xzy.ui.index;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

/**
 * Confirms a focus action for value, sending logged-out users to login first.
 */
class ConfirmActionListener implements ConfirmDialog.ConfirmCallback {
    final IndexFragment fragment;
    final String value;

    ConfirmActionListener(IndexFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onConfirm() {
        // When logged out, nothing is sent and login starts with REQUEST_CODE_REFRESH. The loading
        // view shown before the request is hidden again in ConfirmActionCallback.
        if (!AppUtils.isLogin()) {
            AppUtils.startLogin(fragment.getHostActivity(), IndexFragment.REQUEST_CODE_REFRESH);
        } else {
            fragment.showLoading();
            AppApi.focusUser(fragment.getHostActivity(), value, new ConfirmActionCallback(this));
        }
    }
}
