/*
 * Handles the server reply to a diary-book delete request sent by BookDeleteConfirmListener,
 * reaching the fragment through the confirm listener and its visibility listener. Both outcomes
 * first hide the loading indicator that was shown at confirm. A "0000" code shows the server's
 * info text and reloads the list; any other code shows its error text.
 */
package com.prinevio.xzy.ui.person;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class BookDeleteCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final BookDeleteConfirmListener confirmListener;

    BookDeleteCallback(BookDeleteConfirmListener bookDeleteConfirmListener) {
        super();
        this.confirmListener = bookDeleteConfirmListener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        this.confirmListener.visibilityListener.fragment.hideLoading();
        ToastUtils.showToast(this.confirmListener.visibilityListener.fragment.getHostActivity(),
                R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        this.confirmListener.visibilityListener.fragment.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            ToastUtils.showToast(this.confirmListener.visibilityListener.fragment.getHostActivity(), bean.info);
            // Reloading from page 1 makes the deleted book drop out of the list without editing
            // the adapter by hand.
            this.confirmListener.visibilityListener.fragment.refresh();
            return;
        }
        ToastUtils.showToast(this.confirmListener.visibilityListener.fragment.getHostActivity(), bean.error);
    }
}
