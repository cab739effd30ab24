/*
 * Handles the reply to following userId from the circle screen. The activity and the target id are
 * fixed when the callback is built, so each follow request gets its own callback.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Result of following userId. Success bumps the local focus count, records userId and redraws the
 * list.
 */
class CircleFollowCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final CircleActivity activity;
    final String userId;

    CircleFollowCallback(CircleActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        activity.hideLoading();
        if (TextUtils.equals("0000", result.code)) {
            // The count is raised and the id recorded before notifyDataSetChanged, so the list is
            // redrawn only after both local updates.
            AppUtils.increaseFocusCount(activity);
            AppUtils.addFocus(activity, userId);
            activity.adapter.notifyDataSetChanged();
        } else {
            // Other codes leave the count and the focus record unchanged and show the error text.
            ToastUtils.show(activity, result.error);
        }
    }
}
