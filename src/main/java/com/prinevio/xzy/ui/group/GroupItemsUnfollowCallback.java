package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Handles the result of the request sent by GroupItemsUnfollowConfirmListener for its userId.
 */
class GroupItemsUnfollowCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final GroupItemsUnfollowConfirmListener parent;

    GroupItemsUnfollowCallback(GroupItemsUnfollowConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        parent.fragment.hideLoading();
        ToastUtils.show(parent.fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        // Loading is hidden before the code check, on every path.
        parent.fragment.hideLoading();
        if (TextUtils.equals("0000", response.code)) {
            // Only on "0000" is the local focus count lowered and userId removed from the focus
            // ids, before notifyListChanged. Other codes only show the server error.
            AppUtils.decreaseFocusCount(parent.fragment.getHostActivity());
            AppUtils.removeFocusId(parent.fragment.getHostActivity(), parent.userId);
            parent.fragment.notifyListChanged();
        } else {
            ToastUtils.show(parent.fragment.getHostActivity(), response.error);
        }
    }
}
