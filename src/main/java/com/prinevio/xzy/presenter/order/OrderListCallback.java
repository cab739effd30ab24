/*
 * Handles a page of orders for OrderListPresenter. The more flag set at request time goes back
 * with the data, so the presenter can tell a first page from a later one. Failures carry no flag:
 * network failures go to onNetworkFailed, and other codes go to onLoadFailed with the server
 * error.
 */
package com.prinevio.xzy.presenter.order;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class OrderListCallback extends HttpHandler.ResponseCallback<BaseBean<List<OrderBean>>> {
    final OrderListPresenter presenter;
    final boolean more;

    OrderListCallback(OrderListPresenter presenter, boolean more) {
        super();
        this.presenter = presenter;
        this.more = more;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onNetworkFailed();
    }

    @Override
    public void onSuccess(BaseBean<List<OrderBean>> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onOrdersLoaded(body, more);
        } else {
            presenter.onLoadFailed(body.code, body.error);
        }
    }
}
