/*
 * Loads one page of posts for the circle screen, and the activity's page field decides whether a
 * reply replaces the list (page 1) or is appended. CircleLoadMoreListener raises page before
 * loading and CircleRefreshListener resets it to 1. This callback steps the raise back when a
 * later page fails.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CircleBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class CircleLoadCallback extends HttpHandler.ResponseCallback<BaseBean<CircleBean>> {

    final CircleActivity activity;

    CircleLoadCallback(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Both indicators stop on every path, since either a refresh or a load-more may have sent
        // this request.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // A failed first page swaps in a fail view anchored at anchorView. A failed later page
        // only shows a toast and steps page back, e.g. from 3 to 2, so the next load-more asks for
        // page 3 again.
        if (activity.page == 1) {
            activity.contentView = activity.anchorView;
            activity.showFailView(null, 0, new CircleLoadRetryListener(this));
        } else {
            ToastUtils.show(activity, R.string.net_error_info);
            activity.page--;
        }
    }

    @Override
    public void onSuccess(BaseBean<CircleBean> circleBeanBaseBean) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (TextUtils.equals("0000", circleBeanBaseBean.code)) {
            if (activity.page == 1) {
                // The tag comes only with the first page and is bound before the posts are set.
                activity.tag = circleBeanBaseBean.data.label;
                activity.bindTag();
                activity.adapter.setData(circleBeanBaseBean.data.share);
                // An empty first page shows a fixed empty-topic message over the list's parent
                // view. A page shorter than limit turns load-more off: with limit 10, 7 posts end
                // paging and 10 keep it on.
                if (CollectionUtils.isEmpty(circleBeanBaseBean.data.share)) {
                    activity.contentView = (View) activity.listView.getParent();
                    activity.showFailView("这个话题还没有帖子", 0);
                } else if (CollectionUtils.size(circleBeanBaseBean.data.share) < circleBeanBaseBean.limit) {
                    activity.listView.setLoadMoreEnable(false);
                } else {
                    activity.listView.setLoadMoreEnable(true);
                }
            } else {
                if (CollectionUtils.size(circleBeanBaseBean.data.share) < circleBeanBaseBean.limit) {
                    activity.listView.setLoadMoreEnable(false);
                } else {
                    activity.listView.setLoadMoreEnable(true);
                }
                activity.adapter.addData(circleBeanBaseBean.data.share);
            }
        } else {
            ToastUtils.show(activity, circleBeanBaseBean.error);
        }
    }
}
