package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Handles the result of a request for contentId made from GroupItemsFragment.
 */
class GroupJoinCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final GroupItemsFragment fragment;
    final String contentId;

    GroupJoinCallback(GroupItemsFragment fragment, String contentId) {
        this.fragment = fragment;
        this.contentId = contentId;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Loading is hidden on both paths before anything else.
        fragment.hideLoading();
        ToastUtils.show(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        fragment.hideLoading();
        if (TextUtils.equals("0000", response.code)) {
            // Only on "0000" is contentId added to the local focus ids, followed by
            // notifyListChanged. Other codes show the server error and leave the local state
            // unchanged.
            AppUtils.addFocusId(fragment.getHostActivity(), contentId);
            fragment.notifyListChanged();
        } else {
            ToastUtils.show(fragment.getHostActivity(), response.error);
        }
    }
}
