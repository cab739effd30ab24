/*
 * Handles the pay request for one order and channel on behalf of ConfirmOrderPresenter. On "0000"
 * the returned credential goes to the view together with the channel, and the order's payment
 * status is then queried through presenter.checkPayStatus using the stored orderNo. Any failure
 * shows a toast and ends loading.
 */
package com.prinevio.xzy.presenter.order;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * 支付凭据取到后交给页面，再查询订单的付款状态
 */
class ShopPayCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final ConfirmOrderPresenter presenter;
    final Context context;
    final String orderNo;
    final String channel;

    ShopPayCallback(ConfirmOrderPresenter presenter, Context context, String orderNo, String channel) {
        super();
        this.presenter = presenter;
        this.context = context;
        this.orderNo = orderNo;
        this.channel = channel;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ToastUtils.show(context, context.getString(R.string.net_error_info));
        presenter.view.onFinish();
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        if (TextUtils.equals("0000", body.code)) {
            // The credential reaches the view before the status query starts, and the query is
            // sent right away instead of waiting for the view to report back.
            presenter.view.onPayResult(channel, body.data);
            presenter.checkPayStatus(context, orderNo);
        } else {
            // A rejected request shows body.error, not body.info.
            ToastUtils.show(context, body.error);
            presenter.view.onFinish();
        }
    }
}
