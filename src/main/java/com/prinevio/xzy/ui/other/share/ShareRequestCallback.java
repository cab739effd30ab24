/*
 * Handles the collect response for ShareActivity, and every outcome first hides the loading view.
 * Result code "0000" shows the server's info text and closes the screen; any other code shows its
 * error text, and a network failure shows the fixed net error string.
 */
package com.prinevio.xzy.ui.other.share;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class ShareRequestCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final ShareActivity activity;

    ShareRequestCallback(ShareActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onFailure(Call call, Exception error) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    
    @Override
    public void onSuccess(BaseBean<String> result) {
        activity.hideLoading();
        if (TextUtils.equals("0000", result.code)) {
            ToastUtils.show(activity, result.info);
            activity.finish();
        } else {
            ToastUtils.show(activity, result.error);
        }
    }
}
