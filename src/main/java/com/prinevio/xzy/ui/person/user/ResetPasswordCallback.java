/*
 * Handles ForgetActivity's password reset answer; the loading view is hidden on every outcome.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * A reset password closes the screen; a refusal keeps it open with the server's message.
 */
class ResetPasswordCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final ForgetActivity activity;

    ResetPasswordCallback(ForgetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        // A network failure only toasts; the screen stays open.
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        activity.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            // The server's info text is toasted before finish, so the message is still seen after
            // the screen closes.
            ToastUtils.show(activity, bean.info);
            activity.finish();
        } else {
            ToastUtils.show(activity, bean.error);
        }
    }
}
