/*
 * Callbacks for the unbind page: the shared phone-code events plus an unbind-success callback.
 */
package com.prinevio.xzy.presenter.bind;

/**
 * 解除绑定手机页
 */
public interface UnBindPhoneViewContract extends PhoneCodeView {
    void onUnbindSuccess();
}
