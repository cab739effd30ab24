package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Result of saving a preference value. The local preference changes only after the server answers
 * "0000".
 */
class SavePreferenceCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final IndexFragment fragment;
    final String value;

    SavePreferenceCallback(IndexFragment fragment, String value) {
        super();
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.hideLoading();
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        // Loading is hidden on both paths so the indicator never stays up.
        fragment.hideLoading();
        if (TextUtils.equals("0000", body.code)) {
            // Clearing first leaves value as the only stored preference.
            AppUtils.clearPreference(fragment.getHostActivity());
            AppUtils.savePreference(fragment.getHostActivity(), value);
            fragment.refreshDiaryList();
        } else {
            ToastUtils.showToast(fragment.getHostActivity(), body.error);
        }
    }
}
