package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Handles the result of the request that adds uid to the local focus ids on
 * PostDetailActivity.
 */
class PostDetailFollowCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final PostDetailActivity activity;
    final String uid;

    PostDetailFollowCallback(PostDetailActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        // Loading is hidden first on every path.
        activity.hideLoading();
        if (TextUtils.equals("0000", response.code)) {
            // The focus count and ids change only on "0000". The button for uid and the
            // comment list are refreshed after those changes.
            AppUtils.increaseFocusCount(activity);
            AppUtils.addFocusId(activity, uid);
            activity.bindFocusButton(uid);
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(activity, response.error);
        }
    }
}
