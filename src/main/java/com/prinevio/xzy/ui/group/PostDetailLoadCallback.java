/*
 * Fills PostDetailActivity from the post-detail response. Each comment's timestamp is replaced in
 * place with date text from the activity's dateParser, the comments go to commentAdapter, and the
 * whole PostTopBean is passed to dispatchPostDetail.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.bean.PostTopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.NumberUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class PostDetailLoadCallback extends HttpHandler.ResponseCallback<BaseBean<PostTopBean>> {

    final PostDetailActivity activity;

    PostDetailLoadCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // A failed load shows the fail view with a PostDetailRetryListener, whose click calls
        // onRefresh on the activity.
        activity.showFailView(null, 0, new PostDetailRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<PostTopBean> response) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // A code other than "0000" does nothing beyond hiding loading and stopping the list
        // indicators.
        if (TextUtils.equals("0000", response.code)) {
            // An empty or null comment list leaves the adapter with its previous data, but
            // dispatchPostDetail still runs.
            if (!CollectionUtils.isEmpty(response.data.comment)) {
                for (CommentBean comment : response.data.comment) {
                    // the timestamp comes in seconds; "000" turns it into milliseconds
                    comment.creatdate = activity.dateParser.format(NumberUtils.parseLong(comment.creatdate + "000", System.currentTimeMillis()));
                }
                activity.commentAdapter.setData(response.data.comment);
            }
            PostDetailActivity.dispatchPostDetail(activity, response.data);
        }
    }
}
