/*
 * Removes the phone binding from the signed-in account using the shared steps in
 * PhoneCodePresenter. sendCode asks for an unbind code, and unbind checks the number and submits
 * it with the code. onDone clears the number stored on the current user before telling the view.
 */
package com.prinevio.xzy.presenter.bind;

import android.content.Context;

import com.prinevio.xzy.api.AppApi;

/**
 * 解除绑定手机：取验证码、解绑
 */
public class UnBindPhonePresenter extends PhoneCodePresenter {
    final UnBindPhoneViewContract view;

    public UnBindPhonePresenter(Context context, UnBindPhoneViewContract view) {
        super(context, view);
        this.view = view;
    }

    @Override
    void sendCode(String phone) {
        AppApi.sendRelievePhoneCode(context, phone, new PhoneCodeCallback(this));
    }

    public void unbind(String phone, String code) {
        if (checkSubmit(phone)) {
            AppApi.relievePhone(context, phone, code, new PhoneRequestCallback(this, phone));
        }
    }

    @Override
    void onDone(String phone) {
        // 当前登录用户不再有绑定的手机号
        savePhone(null);
        view.onUnbindSuccess();
    }
}
