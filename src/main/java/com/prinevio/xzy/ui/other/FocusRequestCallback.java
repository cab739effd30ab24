/*
 * Handles the server reply to a follow or unfollow request sent from the other-user home page.
 * Both outcomes first call onInitData on the activity, pairing the onInitViews call made before
 * the request. A success code flips the follow flag, stores or removes the user id through
 * AppUtils, redraws the label from that cache and toasts the server's info text.
 */
package com.prinevio.xzy.ui.other;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Request;

class FocusRequestCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final OtherHomePageActivity activity;

    FocusRequestCallback(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.onInitData();
        ToastUtils.showRes(activity, R.string.net_error_info);
    }

    @Override
    public void onResponse(BaseBean<String> stringBaseBean) {
        activity.onInitData();
        if (TextUtils.equals("0000", stringBaseBean.code)) {
            // The flag is flipped rather than read from the reply, so it has to match the state at
            // the time the request was sent.
            activity.isFocused = !activity.isFocused;
            if (activity.isFocused) {
                AppUtils.saveFocus(activity, activity.uid);
            } else {
                AppUtils.removeFocus(activity, activity.uid);
            }
            activity.refreshFocusState();
            ToastUtils.show(activity, stringBaseBean.info);
        } else {
            // Any other code leaves the follow state and cache untouched and shows the server's
            // error text instead.
            ToastUtils.show(activity, stringBaseBean.error);
        }
    }

}
