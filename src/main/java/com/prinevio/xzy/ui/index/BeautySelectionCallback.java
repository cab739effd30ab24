/*
 * Handles each answer to the paged request of BeautySelectionActivity, sharing that activity's
 * page counter, listView and adapter. The first page replaces the list or shows a fail view, while
 * later pages append items and only show a toast on failure. A BeautySelectionRetryListener built
 * here leads back to the activity's onRefresh.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class BeautySelectionCallback extends HttpHandler.ResponseCallback<BaseBean<List<BeautySelectionBean>>> {
    final BeautySelectionActivity activity;

    BeautySelectionCallback(BeautySelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Only the first page gets a fail view with a retry. A later page undoes one step of the
        // counter, e.g. from 4 back to 3, and keeps what is already listed, with a toast on top.
        if (activity.page == 1) {
            activity.showFailView(null, 0, new BeautySelectionRetryListener(this));
        } else {
            activity.page--;
            ToastUtils.showToast(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<BeautySelectionBean>> body) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (TextUtils.equals("0000", body.code)) {
            if (activity.page == 1) {
                if (CollectionUtils.isEmpty(body.data)) {
                    activity.showFailView("还没有医美精选相关信息", 0);
                } else {
                    activity.adapter.setItems(body.data);
                    if (CollectionUtils.size(body.data) < body.limit) {
                        activity.listView.setLoadMoreEnable(false);
                    } else {
                        activity.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                // Load-more stays on only while a page is full: with limit 20, a page of 20 keeps
                // it on and a page of 12 ends paging. Items are appended after this check, so
                // earlier pages remain.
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
