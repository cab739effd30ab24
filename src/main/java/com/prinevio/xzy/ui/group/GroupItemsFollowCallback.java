package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Handles the result of following userId from GroupItemsFragment.
 */
class GroupItemsFollowCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final GroupItemsFragment fragment;
    final String userId;

    GroupItemsFollowCallback(GroupItemsFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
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
            // Only on "0000" is userId added to the local focus ids, followed by
            // notifyListChanged. Other codes show the server error and leave the local state
            // unchanged.
            AppUtils.addFocusId(fragment.getHostActivity(), userId);
            fragment.notifyListChanged();
        } else {
            ToastUtils.show(fragment.getHostActivity(), response.error);
        }
    }
}
