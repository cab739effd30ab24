/*
 * Handles the server reply to an unfollow request. On success it updates the locally kept follow
 * data for the user and redraws the list. On failure it shows a network toast, and on an error
 * code it shows the server's error text. Each path first clears the loading shown by
 * CancelFocusCallback.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class CancelFocusResponseCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final CancelFocusCallback parent;

    CancelFocusResponseCallback(CancelFocusCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Loading is hidden on both the failure and success paths, so the spinner from the request
        // does not stay up.
        parent.parent.fragment.hideLoading();
        ToastUtils.show(parent.parent.fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> data) {
        parent.parent.fragment.hideLoading();
        // Only code "0000" counts as success; any other code shows data.error instead.
        if (TextUtils.equals("0000", data.code)) {
            // The follow state and the removed user are recorded before refreshAdapter, so the
            // redrawn list already shows the user as unfollowed.
            AppUtils.updateFocusState(parent.parent.fragment.getHostActivity());
            AppUtils.removeFocusUser(parent.parent.fragment.getHostActivity(), parent.targetId);
            parent.parent.fragment.refreshAdapter();
        } else {
            ToastUtils.show(parent.parent.fragment.getHostActivity(), data.error);
        }
    }

}
