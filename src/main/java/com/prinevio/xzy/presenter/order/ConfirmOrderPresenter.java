/*
 * Sends the order requests for the confirm-payment page. Each request has its own callback, and
 * each callback reports to view. pay hands the context, order number and channel to
 * ShopPayCallback. checkPayStatus is package-private, so only classes in this package can start
 * the status query.
 */
package com.prinevio.xzy.presenter.order;

import android.content.Context;

import com.prinevio.xzy.api.AppApi;

/**
 * 确认支付：取订单详情地址；按所选渠道取支付凭据，交给支付服务后向服务器查询订单是否已付款。
 * 支付服务是替身，不会付款：只有测试自己标记为已付的订单才算付款成功。
 */
public class ConfirmOrderPresenter {
    final ConfirmOrderView view;

    public ConfirmOrderPresenter(ConfirmOrderView view) {
        this.view = view;
    }

    public void loadOrderDetailUrl(Context context, String orderNo) {
        AppApi.getOrderUrl(context, orderNo, new OrderUrlCallback(this));
    }

    /**
     * @param channel "Wx_APP" 或 "Ali_APP"
     */
    public void pay(Context context, String orderNo, String channel) {
        AppApi.shopPay(context, orderNo, channel, new ShopPayCallback(this, context, orderNo, channel));
    }

    void checkPayStatus(Context context, String orderNo) {
        AppApi.getOrderPayStatus(context, orderNo, new PayStatusCallback(this));
    }
}
