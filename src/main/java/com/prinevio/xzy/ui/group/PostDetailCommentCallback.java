/*
 * Handles the answer to a request made from PostDetailActivity's comment reply dialog. Loading is
 * hidden in every case. Only a "0000" code closes commentReplyDialog and calls onRefresh. A
 * failure or any other code shows a toast and leaves the dialog open.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class PostDetailCommentCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final PostDetailActivity activity;

    PostDetailCommentCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        activity.hideLoading();
        if (TextUtils.equals("0000", response.code)) {
            activity.commentReplyDialog.dismiss();
            activity.onRefresh();
        } else {
            ToastUtils.show(activity, response.error);
        }
    }
}
