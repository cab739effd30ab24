/*
 * Loads one diary post with its comments into PostDetailActivity. Comment dates are rewritten in
 * place from second timestamps into display text before the comment adapter gets them. The post
 * data then goes to dispatchDiaryDetail.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.NumberUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class PostDetailDiaryLoadCallback extends HttpHandler.ResponseCallback<BaseBean<PostBean>> {

    final PostDetailActivity activity;

    PostDetailDiaryLoadCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Both list indicators stop on failure too, and the fail view's retry calls onRefresh.
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
        activity.showFailView(null, 0, new PostDetailDiaryRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<PostBean> postBean) {
        activity.hideLoading();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
        if (TextUtils.equals("0000", postBean.code)) {
            // An empty comment list leaves the comment adapter untouched, but the post is still
            // dispatched.
            if (!CollectionUtils.isEmpty(postBean.data.comments)) {
                for (CommentBean commentBean : postBean.data.comments) {
                    // creatdate comes in seconds; append "000" to get milliseconds
                    long creatTimeLong = NumberUtils.parseLong(commentBean.creatdate + "000", System.currentTimeMillis());
                    // creatdate is overwritten with formatted text, e.g. "1500000000" is first
                    // read as 1500000000000 ms. A bean must therefore pass through this loop only
                    // once, or "000" would be appended to formatted text.
                    commentBean.creatdate = activity.dateParser.format(creatTimeLong);
                }
                activity.commentAdapter.setData(postBean.data.comments);
            }
            PostDetailActivity.dispatchDiaryDetail(activity, postBean.data);
        } else if (TextUtils.equals("0039", postBean.code)) {
            ToastUtils.show(activity, postBean.error);
            activity.finish();
        }
    }
}
