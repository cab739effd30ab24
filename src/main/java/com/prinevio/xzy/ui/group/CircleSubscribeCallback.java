/*
 * Handles the reply to the circle subscribe request.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class CircleSubscribeCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final CircleActivity activity;

    CircleSubscribeCallback(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // The loading view is hidden on both outcomes before anything else runs.
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        activity.hideLoading();
        if (TextUtils.equals("0000", result.code)) {
            // Code "0000" hides the subscribe view on this screen and shows the info text. Other
            // codes keep it visible and show the error text.
            activity.subscribeView.setVisibility(View.GONE);
            ToastUtils.show(activity, result.info);
        } else {
            ToastUtils.show(activity, result.error);
        }
    }
}
