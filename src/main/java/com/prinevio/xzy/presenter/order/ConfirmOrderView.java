package com.prinevio.xzy.presenter.order;

/**
 * 确认支付页
 */
public interface ConfirmOrderView {
    /**
     * 订单详情页地址已取到
     */
    void onPayUrlReceived(String url);

    /**
     * 服务器已为所选渠道生成支付凭据，交给支付服务
     */
    void onPayResult(String payChannel, String charge);

    /**
     * 订单已付款
     */
    void onPaySuccess();

    /**
     * 支付流程结束而订单未付款
     */
    void onFinish();
}
