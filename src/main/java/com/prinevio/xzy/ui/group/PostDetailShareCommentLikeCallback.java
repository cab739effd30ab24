package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Handles the result of liking one comment of a diary entry. position is the adapter index
 * captured when the request was sent.
 */
class PostDetailShareCommentLikeCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final PostDetailActivity activity;
    final int position;

    PostDetailShareCommentLikeCallback(PostDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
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
            // Only on "0000" does the adapter mark the comment at that index liked. The comment list
            // is not fetched again.
            activity.commentAdapter.likeItem(position);
        } else {
            ToastUtils.show(activity, response.error);
        }
    }
}
