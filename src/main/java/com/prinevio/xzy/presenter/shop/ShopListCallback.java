/*
 * Routes a page of shops to ShopListPresenter: "0000" passes the whole body so the presenter can
 * read limit, other codes pass the code and body.error, and network failures go to
 * onNetworkFailed.
 */
package com.prinevio.xzy.presenter.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class ShopListCallback extends HttpHandler.ResponseCallback<BaseBean<List<ShopBean>>> {
    final ShopListPresenter presenter;
    /**
     * Fixed at construction. It tells the presenter whether this response replaces the list or is
     * appended to it.
     */
    final boolean more;

    ShopListCallback(ShopListPresenter presenter, boolean more) {
        super();
        this.presenter = presenter;
        this.more = more;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onNetworkFailed();
    }

    @Override
    public void onSuccess(BaseBean<List<ShopBean>> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onShopsLoaded(body, more);
        } else {
            presenter.onLoadFailed(body.code, body.error);
        }
    }
}
