package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Result of the unfollow request started by CancelFocusConfirmListener.
 */
class CancelFocusCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final CancelFocusConfirmListener listener;

    CancelFocusCallback(CancelFocusConfirmListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        listener.fragment.hideLoading();
        ToastUtils.showToast(listener.fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        // Hides the loading view opened by CancelFocusConfirmListener, on success and error alike.
        listener.fragment.hideLoading();
        if (TextUtils.equals("0000", body.code)) {
            // Only after "0000" is listener.userId removed from the local follow record.
            AppUtils.decreaseFocusCount(listener.fragment.getHostActivity());
            AppUtils.removeFocus(listener.fragment.getHostActivity(), listener.userId);
            listener.fragment.refreshDiaryList();
        } else {
            ToastUtils.showToast(listener.fragment.getHostActivity(), body.error);
        }
    }
}
