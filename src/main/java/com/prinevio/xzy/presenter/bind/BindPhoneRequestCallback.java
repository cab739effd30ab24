package com.prinevio.xzy.presenter.bind;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import d.as;

class BindPhoneRequestCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final BindPhonePresenter presenter;
    final String phone;

    BindPhoneRequestCallback(BindPhonePresenter presenter, String phone) {
        super();
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onFailure(as call, Exception e) {
        presenter.onNetworkFailed();
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onBound(phone);
        } else {
            presenter.onRequestFailed(body.code, body.error);
        }
    }
}
