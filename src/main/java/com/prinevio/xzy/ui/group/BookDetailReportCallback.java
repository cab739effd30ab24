/*
 * Handles the reply to a report on the diary only through toasts. No loading view is hidden and no
 * activity state changes on either path.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class BookDetailReportCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final BookDetailReportListener listener;

    BookDetailReportCallback(BookDetailReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ToastUtils.show(listener.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        // Code "0000" shows the server's info text; any other code shows its error text.
        if (TextUtils.equals("0000", result.code)) {
            ToastUtils.show(listener.activity, result.info);
        } else {
            ToastUtils.show(listener.activity, result.error);
        }
    }
}
