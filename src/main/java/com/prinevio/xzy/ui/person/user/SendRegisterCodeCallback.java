/*
 * Handles the answer to RegisterActivity's verification code request; the loading view is hidden
 * before either branch runs.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * The get-code countdown starts only once the server has sent the code.
 */
class SendRegisterCodeCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final RegisterActivity activity;

    SendRegisterCodeCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        // On a network failure codeTimer stays stopped and only the error toast appears.
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        activity.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            activity.codeTimer.start();
            // The server's info text confirms sending; a refusal toasts bean.error and the timer
            // is not started.
            ToastUtils.show(activity, bean.info);
        } else {
            ToastUtils.show(activity, bean.error);
        }
    }
}
