/*
 * Takes the pay URL response for ConfirmOrderPresenter and gives body.data to the view's
 * onPayUrlReceived only when the code is "0000".
 */
package com.prinevio.xzy.presenter.order;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class OrderUrlCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final ConfirmOrderPresenter presenter;

    OrderUrlCallback(ConfirmOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * Network failures are dropped, and so are other codes, so this callback makes no view call in
     * either case.
     */
    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.view.onPayUrlReceived(body.data);
        }
    }
}
