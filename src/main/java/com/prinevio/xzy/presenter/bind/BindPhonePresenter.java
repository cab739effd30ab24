/*
 * Binds a phone number to the signed-in account using the shared steps in PhoneCodePresenter.
 * sendCode asks for a bind code, and bind checks the number, then submits it with the code. A
 * success reply lands in onDone, which stores the number on the current user before telling the
 * view.
 */
package com.prinevio.xzy.presenter.bind;

import android.content.Context;

import com.prinevio.xzy.api.AppApi;

/**
 * 绑定手机：取验证码、绑定
 */
public class BindPhonePresenter extends PhoneCodePresenter {
    final BindPhoneViewContract view;

    public BindPhonePresenter(Context context, BindPhoneViewContract view) {
        super(context, view);
        this.view = view;
    }

    @Override
    void sendCode(String phone) {
        AppApi.sendBindPhoneCode(context, phone, new PhoneCodeCallback(this));
    }

    public void bind(String phone, String code) {
        if (checkSubmit(phone)) {
            AppApi.bindPhone(context, phone, code, new PhoneRequestCallback(this, phone));
        }
    }

    @Override
    void onDone(String phone) {
        // 当前登录用户记下新绑定的手机号
        savePhone(phone);
        view.onBindSuccess();
    }
}
