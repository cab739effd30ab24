/*
 * Handles each answer to the paged club-list request of BeautyClubActivity, reading and writing
 * that activity's page, listView and adapter. Page 1 replaces the list or shows a fail view, while
 * later pages append items and only show a toast on failure. The retry on the fail view leads back
 * to the activity's onRefresh.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class BeautyClubCallback extends HttpHandler.ResponseCallback<BaseBean<List<BeautyClubBean>>> {
    final BeautyClubActivity activity;

    BeautyClubCallback(BeautyClubActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // On page 1 nothing is listed yet, so a fail view with a retry is shown. On a later page
        // the counter steps back by one, e.g. from 3 to 2, and the list already shown stays.
        if (activity.page == 1) {
            activity.showFailView(null, 0, new BeautyClubRetryListener(this));
        } else {
            activity.page--;
            ToastUtils.showToast(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<BeautyClubBean>> body) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (TextUtils.equals("0000", body.code)) {
            if (activity.page == 1) {
                if (CollectionUtils.isEmpty(body.data)) {
                    activity.showFailView("还没有颜习社相关信息", 0);
                } else {
                    activity.adapter.setItems(body.data);
                    // A page shorter than body.limit counts as the last one: with limit 10, a page
                    // of 7 items turns load-more off, and a page of 10 keeps it on.
                    if (CollectionUtils.size(body.data) < body.limit) {
                        activity.listView.setLoadMoreEnable(false);
                    } else {
                        activity.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                if (CollectionUtils.size(body.data) < body.limit) {
                    activity.listView.setLoadMoreEnable(false);
                } else {
                    activity.listView.setLoadMoreEnable(true);
                }
                activity.adapter.addItems(body.data);
            }
        } else {
            ToastUtils.showToast(activity, body.error);
        }
    }
}
