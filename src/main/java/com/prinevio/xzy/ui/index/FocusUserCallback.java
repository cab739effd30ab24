/*
 * Handles the answer to a follow request for userId on behalf of IndexFragment. Both outcomes hide
 * the fragment's loading view. A failed call or a code other than "0000" ends in a toast, while
 * "0000" updates the stored follow count and record and then reloads the diary list.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Result of following a user. The local follow record changes only after the server answers
 * "0000".
 */
class FocusUserCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    /**
     * Fragment whose loading view is hidden here and whose diary list is reloaded.
     */
    final IndexFragment fragment;
    /**
     * Id of the user being followed; it is the value passed to AppUtils.addFocus.
     */
    final String userId;

    FocusUserCallback(IndexFragment fragment, String userId) {
        super();
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.hideLoading();
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        fragment.hideLoading();
        if (TextUtils.equals("0000", body.code)) {
            // userId is added to the local follow record.
            AppUtils.increaseFocusCount(fragment.getHostActivity());
            AppUtils.addFocus(fragment.getHostActivity(), userId);
            fragment.refreshDiaryList();
        } else {
            ToastUtils.showToast(fragment.getHostActivity(), body.error);
        }
    }
}
