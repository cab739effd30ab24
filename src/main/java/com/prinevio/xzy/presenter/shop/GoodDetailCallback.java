/*
 * Routes the goods-detail response to GoodDetailPresenter: "0000" passes body.data, other codes
 * pass the code and body.error, and network failures go to onNetworkFailed.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class GoodDetailCallback extends HttpHandler.ResponseCallback<BaseBean<GoodsDetailBean>> {
    final GoodDetailPresenter presenter;

    GoodDetailCallback(GoodDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onNetworkFailed();
    }

    @Override
    public void onSuccess(BaseBean<GoodsDetailBean> body) {
        // Any code other than "0000" counts as a failure, even when data is present.
        if (TextUtils.equals("0000", body.code)) {
            presenter.onDetailLoaded(body.data);
        } else {
            presenter.onLoadFailed(body.code, body.error);
        }
    }
}
