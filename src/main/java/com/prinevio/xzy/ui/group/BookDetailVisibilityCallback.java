/*
 * Handles the reply to switching a diary book between public and hidden, a request sent by
 * BookDetailVisibilityListener.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class BookDetailVisibilityCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final BookDetailVisibilityListener listener;

    BookDetailVisibilityCallback(BookDetailVisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        listener.activity.hideLoading();
        ToastUtils.show(listener.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        listener.activity.hideLoading();
        if (TextUtils.equals("0000", result.code)) {
            // The flag is flipped rather than taken from the request: a book with isPublic true
            // becomes false. updateStatusView must come after this so it draws the new value.
            listener.activity.isPublic = !listener.activity.isPublic;
            listener.activity.updateStatusView();
            ToastUtils.show(listener.activity, result.info);
        } else {
            ToastUtils.show(listener.activity, result.error);
        }
    }
}
