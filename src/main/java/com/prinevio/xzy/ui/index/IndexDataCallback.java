/*
 * Handles the answer to IndexFragment's main page request. A "0000" code passes body.data to
 * bindData, any other code only hides the loading view and stops the spinners, and a failed call
 * shows a fail view whose IndexDataRetryListener calls onRefresh.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IndexDataBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class IndexDataCallback extends HttpHandler.ResponseCallback<BaseBean<IndexDataBean>> {
    final IndexFragment fragment;

    IndexDataCallback(IndexFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.showFailView(null, 0, new IndexDataRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<IndexDataBean> body) {
        fragment.hideLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (TextUtils.equals("0000", body.code)) {
            fragment.bindData(body.data);
        }
    }
}
