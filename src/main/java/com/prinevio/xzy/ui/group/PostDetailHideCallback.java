/*
 * Flips PostDetailActivity's public/hidden flag and redraws the status view once the server
 * accepts a status change.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Handles the result of the show/hidden request sent by PostDetailStatusListener.
 */
class PostDetailHideCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final PostDetailStatusListener parent;

    PostDetailHideCallback(PostDetailStatusListener parent) {
        this.parent = parent;
    }

    /**
     * On failure the flag and the status view stay as they were.
     */
    @Override
    public void onFailure(Call call, Exception e) {
        parent.activity.hideLoading();
        ToastUtils.show(parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        parent.activity.hideLoading();
        if (TextUtils.equals("0000", response.code)) {
            // The flag is toggled, not read from the response, so true becomes false after a
            // successful change. updateStatusView then draws the new state.
            parent.activity.isPublic = !parent.activity.isPublic;
            parent.activity.updateStatusView();
            ToastUtils.show(parent.activity, response.info);
        } else {
            ToastUtils.show(parent.activity, response.error);
        }
    }
}
