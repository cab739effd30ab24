/*
 * Handles each answer to DiscountLimitActivity's paged list request, reading and changing the
 * activity's page, listView and adapter. Reloads asked for by the area menu listener, the project
 * menu listener and DiscountLimitRetryListener all come back here. Page 1 replaces the list or
 * shows a fail view, while later pages append.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class DiscountLimitCallback extends HttpHandler.ResponseCallback<BaseBean<List<ShopBean>>> {
    final DiscountLimitActivity activity;

    DiscountLimitCallback(DiscountLimitActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // A failure on page 1 leaves nothing to show, so a fail view with a retry appears. On page
        // 2 or later the counter drops by one, e.g. from 2 to 1, and only a toast is shown.
        if (activity.page == 1) {
            activity.showFailView(null, 0, new DiscountLimitRetryListener(this));
        } else {
            activity.page--;
            ToastUtils.showToast(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<ShopBean>> body) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        if (TextUtils.equals("0000", body.code)) {
            if (activity.page == 1) {
                if (CollectionUtils.isEmpty(body.data)) {
                    activity.showFailView("还没有限时特价相关信息", 0);
                } else {
                    activity.adapter.setItems(body.data);
                    // The first page decides whether paging can go on: fewer items than
                    // body.limit, say 5 of 10, turns load-more off.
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
