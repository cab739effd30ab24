/*
 * The submit-order screen that SubmitOrderPresenter and SubmitOrderCallback drive through a
 * submission's stages and outcomes.
 */
package com.prinevio.xzy.presenter.order;

/**
 * 提交订单页
 */
public interface SubmitOrderView {
    void onSubmitStart();

    void showLoading();

    void hideLoading();

    /**
     * 订单已生成，order 为订单号
     */
    void onSubmitSuccess(String order);

    /**
     * 服务器拒绝了订单
     */
    void onSubmitFailed();

    /**
     * 服务器应答成功却没有订单号
     */
    void onRequestFailed();

    void onNetworkError();

    void openLogin();

    void onFinish();
}
