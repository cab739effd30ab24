/*
 * Handles the submit-order response for SubmitOrderPresenter. Every outcome hides the loading view
 * first, then the view learns whether it got an order number, a server rejection, an empty answer
 * or a network error.
 */
package com.prinevio.xzy.presenter.order;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class SubmitOrderCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final SubmitOrderPresenter presenter;

    SubmitOrderCallback(SubmitOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // A network failure shows no toast; the view alone decides what to show.
        presenter.view.hideLoading();
        presenter.view.onNetworkError();
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        presenter.view.hideLoading();
        if (TextUtils.equals("0000", body.code)) {
            // A "0000" answer with no order number counts as a failed request, because
            // onSubmitSuccess has nothing to pass on.
            if (TextUtils.isEmpty(body.data)) {
                presenter.view.onRequestFailed();
            } else {
                presenter.view.onSubmitSuccess(body.data);
            }
        } else {
            ToastUtils.show(presenter.context, body.error);
            presenter.view.onSubmitFailed();
        }
    }
}
