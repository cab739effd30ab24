/*
 * Callbacks shared by the bind and unbind pages, all of them called from PhoneCodePresenter.
 */
package com.prinevio.xzy.presenter.bind;

/**
 * 绑定、解绑手机页共同的回调
 */
interface PhoneCodeView {
    /**
     * 验证码已发出，code 为服务器回传的验证码，填入输入框
     */
    void onCodeSent(String code);

    void onPhoneFormatError();

    /**
     * 请求结束（关闭进度框）
     */
    void onFinish();

    void onRequestFailed(String code, String message);
}
