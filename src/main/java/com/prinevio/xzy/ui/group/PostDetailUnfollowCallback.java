package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Handles the result of PostDetailUnfollowConfirmListener's request. It undoes the local changes made
 * by PostDetailFollowCallback.
 */
class PostDetailUnfollowCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final PostDetailUnfollowConfirmListener parent;

    PostDetailUnfollowCallback(PostDetailUnfollowConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        parent.activity.hideLoading();
        ToastUtils.show(parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        // Loading is hidden before the code check, on every path.
        parent.activity.hideLoading();
        if (TextUtils.equals("0000", response.code)) {
            // Only on "0000" is the count lowered and uid removed from the ids, before the
            // button is rebound and refreshComments runs. Other codes only show a toast.
            AppUtils.decreaseFocusCount(parent.activity);
            AppUtils.removeFocusId(parent.activity, parent.uid);
            parent.activity.bindFocusButton(parent.uid);
            parent.activity.refreshComments();
        } else {
            ToastUtils.show(parent.activity, response.error);
        }
    }
}
