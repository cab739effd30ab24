/*
 * Handles the reply to deleting a diary book. It reaches the activity through the chain confirm
 * listener, then visibility listener, then activity.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class BookDetailDeleteCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final BookDetailDeleteConfirmListener listener;

    BookDetailDeleteCallback(BookDetailDeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // The loading view shown by the confirm listener is hidden on every outcome.
        listener.listener.activity.hideLoading();
        ToastUtils.show(listener.listener.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        listener.listener.activity.hideLoading();
        // Code "0000" shows the info text and closes the book screen. Other codes keep the screen
        // and show the error text.
        if (TextUtils.equals("0000", result.code)) {
            ToastUtils.show(listener.listener.activity, result.info);
            listener.listener.activity.finish();
        } else {
            ToastUtils.show(listener.listener.activity, result.error);
        }
    }
}
