/*
 * Reads the payment status for ConfirmOrderPresenter. Only a paid order reaches onPaySuccess, and
 * every other outcome, including a network failure, ends with onFinish.
 */
package com.prinevio.xzy.presenter.order;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * "1" 已付款，其余为未付款
 */
class PayStatusCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final ConfirmOrderPresenter presenter;

    PayStatusCallback(ConfirmOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.view.onFinish();
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        // Both conditions must hold. A code of "0000" with data "0" still goes to onFinish.
        if (TextUtils.equals("0000", body.code) && TextUtils.equals("1", body.data)) {
            presenter.view.onPaySuccess();
        } else {
            presenter.view.onFinish();
        }
    }
}
