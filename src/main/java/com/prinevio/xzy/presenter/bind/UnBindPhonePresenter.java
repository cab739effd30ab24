package com.prinevio.xzy.presenter.bind;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;

/**
 * 解除绑定手机：取验证码、解绑
 */
public class UnBindPhonePresenter {
    final Context context;
    final UnBindPhoneViewContract view;

    public UnBindPhonePresenter(Context context, UnBindPhoneViewContract view) {
        this.context = context;
        this.view = view;
    }

    public void getCode(String phone) {
        if (!AppUtils.isMobile(phone)) {
            view.onPhoneFormatError();
            return;
        }
        AppApi.sendRelievePhoneCode(context, phone, new UnBindCodeCallback(this));
    }

    public void unbind(String phone, String code) {
        if (!AppUtils.isMobile(phone)) {
            view.onFinish();
            view.onPhoneFormatError();
            return;
        }
        AppApi.relievePhone(context, phone, code, new UnBindPhoneRequestCallback(this));
    }

    void onCodeSent(String code) {
        view.onCodeSent(code);
    }

    void onUnbound() {
        // 当前登录用户不再有绑定的手机号
        if (BaseApp.currentUser != null) {
            BaseApp.currentUser.phone = null;
            BaseApp.currentUser.saveObject(context);
        }
        view.onUnbindSuccess();
    }

    void onRequestFailed(String code, String message) {
        ToastUtils.show(context, message);
        view.onRequestFailed(code, message);
    }

    void onNetworkFailed() {
        onRequestFailed("", context.getString(R.string.net_error_info));
    }
}
