/*
 * Handles the reply to a show or hidden status change made from the book status dialog. Both
 * outcomes hide the loading indicator. On "0000" it updates the stored row's status in the
 * adapter, without reloading the list, and shows the server's info text; otherwise it shows the
 * error text.
 */
package com.prinevio.xzy.ui.person;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class VisibilityUpdateCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final BookItemVisibilityListener listener;

    VisibilityUpdateCallback(BookItemVisibilityListener bookItemVisibilityListener) {
        super();
        listener = bookItemVisibilityListener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        listener.fragment.hideLoading();
        ToastUtils.showToast(this.listener.fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        listener.fragment.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            // The row's new status is the fragment's isOpen flag negated, not the value sent in
            // the request.
            this.listener.fragment.adapter.setItemStatus(this.listener.position, !this.listener.fragment.isOpen);
            ToastUtils.showToast(this.listener.fragment.getHostActivity(), bean.info);
            return;
        }
        ToastUtils.showToast(this.listener.fragment.getHostActivity(), bean.error);
    }
}
