/*
 * Handles the server reply to a follow request sent by FollowCallback. On code "0000" it records
 * the user as followed and redraws the list; otherwise it shows a toast with the error or a
 * network message.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class FollowResponseCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final FollowCallback parent;
    /**
     * Kept from the request, so onSuccess knows which user to record as followed.
     */
    final String targetId;

    FollowResponseCallback(FollowCallback parent, String targetId) {
        this.parent = parent;
        this.targetId = targetId;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Loading is cleared on failure too, matching showLoading in FollowCallback.
        parent.fragment.hideLoading();
        ToastUtils.show(parent.fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> data) {
        parent.fragment.hideLoading();
        if (TextUtils.equals("0000", data.code)) {
            // The user is added before refreshAdapter, so the redrawn list shows the followed
            // state.
            AppUtils.addFocusUser(parent.fragment.getHostActivity(), targetId);
            parent.fragment.refreshAdapter();
        } else {
            ToastUtils.show(parent.fragment.getHostActivity(), data.error);
        }
    }

}
