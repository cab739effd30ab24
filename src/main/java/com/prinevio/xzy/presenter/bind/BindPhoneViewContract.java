/*
 * Callbacks for the bind page: the shared phone-code events plus a bind-success callback.
 */
package com.prinevio.xzy.presenter.bind;

/**
 * 绑定手机页
 */
public interface BindPhoneViewContract extends PhoneCodeView {
    void onBindSuccess();
}
