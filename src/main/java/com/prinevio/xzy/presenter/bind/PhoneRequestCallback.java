/*
 * Handles the reply to a bind or unbind submit. It keeps the submitted number, so a reply with
 * code "0000" passes that same number to the presenter's onDone. Other codes and network failures
 * go to the presenter's failure handling.
 */
package com.prinevio.xzy.presenter.bind;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class PhoneRequestCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final PhoneCodePresenter presenter;
    final String phone;

    PhoneRequestCallback(PhoneCodePresenter presenter, String phone) {
        super();
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onNetworkFailed();
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onDone(phone);
        } else {
            presenter.onRequestFailed(body.code, body.error);
        }
    }
}
