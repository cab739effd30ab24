package com.prinevio.xzy.presenter.bind;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;

/**
 * 绑定手机：取验证码、绑定
 */
public class BindPhonePresenter {
    final Context context;
    final BindPhoneViewContract view;

    public BindPhonePresenter(Context context, BindPhoneViewContract view) {
        this.context = context;
        this.view = view;
    }

    public void getCode(String phone) {
        if (!AppUtils.isMobile(phone)) {
            view.onPhoneFormatError();
            return;
        }
        AppApi.sendBindPhoneCode(context, phone, new BindCodeCallback(this));
    }

    public void bind(String phone, String code) {
        if (!AppUtils.isMobile(phone)) {
            view.onFinish();
            view.onPhoneFormatError();
            return;
        }
        AppApi.bindPhone(context, phone, code, new BindPhoneRequestCallback(this, phone));
    }

    void onCodeSent(String code) {
        view.onCodeSent(code);
    }

    void onBound(String phone) {
        // 当前登录用户记下新绑定的手机号
        if (BaseApp.currentUser != null) {
            BaseApp.currentUser.phone = phone;
            BaseApp.currentUser.saveObject(context);
        }
        view.onBindSuccess();
    }

    void onRequestFailed(String code, String message) {
        ToastUtils.show(context, message);
        view.onRequestFailed(code, message);
    }

    void onNetworkFailed() {
        onRequestFailed("", context.getString(R.string.net_error_info));
    }
}
