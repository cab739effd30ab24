/*
 * Handles the collect toggle reply. Code "0000" passes the server's info message to the view, and
 * other codes pass the code and error. A network failure goes through the presenter, which reports
 * it to the view with an empty code.
 */
package com.prinevio.xzy.presenter.collect;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class CollectCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final CollectPresenter presenter;

    CollectCallback(CollectPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onNetworkFailed();
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.view.onSuccess(body.info);
        } else {
            presenter.view.onFailure(body.code, body.error);
        }
    }
}
