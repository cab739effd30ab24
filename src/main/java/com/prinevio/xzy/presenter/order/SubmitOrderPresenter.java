/*
 * Starts an order submission and sends the response to SubmitOrderView through
 * SubmitOrderCallback.
 */
package com.prinevio.xzy.presenter.order;

import android.content.Context;

import com.prinevio.xzy.api.AppApi;

/**
 * 提交订单，取得订单号
 */
public class SubmitOrderPresenter {
    final Context context;
    final SubmitOrderView view;

    public SubmitOrderPresenter(Context context, SubmitOrderView view) {
        this.context = context;
        this.view = view;
    }

    public void submitOrder(String id, String payMethod, String price, String optionName, String isDiscount,
                            String phone) {
        // The view is told before the request goes out, and the callback's hideLoading closes the
        // loading view on every outcome.
        view.onSubmitStart();
        view.showLoading();
        AppApi.submitOrder(context, id, payMethod, price, optionName, isDiscount, phone,
                new SubmitOrderCallback(this));
    }
}
