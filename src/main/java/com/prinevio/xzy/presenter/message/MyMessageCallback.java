/*
 * Handles a page of activity messages for MyMessagePresenter. It passes back the more flag set at
 * request time so the list is replaced or extended. Code "0000" goes to onItemsLoaded, other codes
 * go to onLoadFailed with the server error, and network failures go to onNetworkFailed.
 */
package com.prinevio.xzy.presenter.message;

import android.text.TextUtils;

import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class MyMessageCallback extends HttpHandler.ResponseCallback<BaseBean<List<ActivityBean>>> {
    final MyMessagePresenter presenter;
    final boolean more;

    MyMessageCallback(MyMessagePresenter presenter, boolean more) {
        super();
        this.presenter = presenter;
        this.more = more;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onNetworkFailed(more);
    }

    @Override
    public void onSuccess(BaseBean<List<ActivityBean>> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onItemsLoaded(body, more);
        } else {
            presenter.onLoadFailed(body.code, body.error, more);
        }
    }
}
