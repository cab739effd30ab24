/*
 * Handles the answer to a like request in PostDetailActivity. Loading is hidden in every case.
 * Only on "0000" is isLiked set, the icon switched to the selected drawable and the count text set
 * to likeCount plus one.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class PostDetailShareLikeCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final PostDetailActivity activity;

    PostDetailShareLikeCallback(PostDetailActivity activity) {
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
            activity.isLiked = true;
            activity.likeIconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like_sel));
            // likeCount itself is not raised, so the text is one above the stored field. For
            // example, a stored 0 shows 1.
            activity.likeCountView.setText(String.valueOf(activity.likeCount + 1));
        } else {
            ToastUtils.show(activity, response.error);
        }
    }
}
