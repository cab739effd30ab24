/*
 * Holds the steps shared by the bind and unbind presenters. getCode checks the number before the
 * subclass sends its request. Subclasses call checkSubmit before submitting and implement onDone
 * for a success reply. Both callback classes send failures to onRequestFailed, which shows a toast
 * and then tells the view.
 */
package com.prinevio.xzy.presenter.bind;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;

/**
 * 绑定、解绑手机共同的部分：检查手机号、取验证码、记下手机号、失败提示
 */
abstract class PhoneCodePresenter {
    final Context context;
    private final PhoneCodeView view;

    PhoneCodePresenter(Context context, PhoneCodeView view) {
        this.context = context;
        this.view = view;
    }

    public void getCode(String phone) {
        // An invalid number never reaches the network; the view only gets a format error.
        if (!AppUtils.isMobile(phone)) {
            view.onPhoneFormatError();
            return;
        }
        sendCode(phone);
    }

    /**
     * 手机号格式对时发验证码
     */
    abstract void sendCode(String phone);

    /**
     * 提交前检查手机号：不对时结束请求并提示，返回 false
     */
    final boolean checkSubmit(String phone) {
        if (!AppUtils.isMobile(phone)) {
            // onFinish comes first so the view closes any progress it showed for the submit, even
            // though no request is sent.
            view.onFinish();
            view.onPhoneFormatError();
            return false;
        }
        return true;
    }

    /**
     * 为 phone 提交的绑定或解绑成功了
     */
    abstract void onDone(String phone);

    /**
     * 当前登录用户记下绑定的手机号（null 为没有）
     */
    final void savePhone(String phone) {
        // With no signed-in user, nothing is changed or saved.
        if (BaseApp.currentUser != null) {
            BaseApp.currentUser.phone = phone;
            BaseApp.currentUser.saveObject(context);
        }
    }

    void onCodeSent(String code) {
        view.onCodeSent(code);
    }

    void onRequestFailed(String code, String message) {
        ToastUtils.show(context, message);
        view.onRequestFailed(code, message);
    }

    void onNetworkFailed() {
        // Network failures reach the view with an empty code and the generic network message.
        onRequestFailed("", context.getString(R.string.net_error_info));
    }
}
