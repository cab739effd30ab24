/*
 * Handles a page of notifications for NotifyPresenter. It passes back the more flag fixed at
 * request time so the list is replaced or extended. Code "0000" goes to onItemsLoaded, other codes
 * go to onLoadFailed with the server error, and network failures go to onNetworkFailed.
 */
package com.prinevio.xzy.presenter.message;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class NotifyCallback extends HttpHandler.ResponseCallback<BaseBean<List<NotifyBean>>> {
    final NotifyPresenter presenter;
    final boolean more;

    NotifyCallback(NotifyPresenter presenter, boolean more) {
        super();
        this.presenter = presenter;
        this.more = more;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onNetworkFailed(more);
    }

    @Override
    public void onSuccess(BaseBean<List<NotifyBean>> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onItemsLoaded(body, more);
        } else {
            presenter.onLoadFailed(body.code, body.error, more);
        }
    }
}
