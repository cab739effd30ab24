/*
 * Applies one page of posts to GroupItemsFragment's list and uses fragment.page to tell a first
 * load from a load-more. A first page replaces the adapter's data and a later page is appended to
 * it. In both cases load-more stays on only while the page is full, meaning its size is at least
 * response.limit. A failure or an error code on a later page steps fragment.page back by one. A
 * failed first page shows the fail view with a retry button instead.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

import okhttp3.Call;

class GroupItemsPageCallback extends HttpHandler.ResponseCallback<BaseBean<List<PostBean>>> {

    final GroupItemsFragment fragment;

    GroupItemsPageCallback(GroupItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.hideLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // A failed first load has nothing to keep on screen, so the full fail view with a retry
        // listener takes its place. A later page keeps the loaded items and only shows a toast.
        if (fragment.page <= 1) {
            fragment.showFailView(null, 0, new GroupItemsRetryListener(this));
        } else {
            // Stepping back keeps page at the last page that loaded. For example, a failed request
            // for page 3 leaves page at 2.
            fragment.page--;
            ToastUtils.show(fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<PostBean>> response) {
        // Both list indicators are stopped before the code check, so neither spinner stays up when
        // the server returns an error code.
        fragment.hideLoading();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (TextUtils.equals("0000", response.code)) {
            if (fragment.page == 1) {
                // An empty first page shows an empty-state text chosen by type. TYPE_HOT,
                // TYPE_FOCUS and any other value each have their own text.
                if (CollectionUtils.isEmpty(response.data)) {
                    if (fragment.type == GroupItemsFragment.TYPE_HOT) {
                        fragment.showFailView("\u8fd8\u6ca1\u6709\u6700\u70ed\u52a8\u6001\u76f8\u5173\u4fe1\u606f", 0);
                    } else if (fragment.type == GroupItemsFragment.TYPE_FOCUS) {
                        fragment.showFailView("\u60a8\u5173\u6ce8\u7684\u6ca1\u6709\u76f8\u5173\u4fe1\u606f", 0);
                    } else {
                        fragment.showFailView("\u8fd8\u6ca1\u6709\u6700\u65b0\u52a8\u6001\u76f8\u5173\u4fe1\u606f", 0);
                    }
                } else {
                    fragment.adapter.setData(response.data);
                    int size = CollectionUtils.size(response.data);
                    LogUtils.debug("page == 1; size:" + size + ";limit:" + response.limit);
                    // A short page means there is no more data. With a limit of 20, a first page
                    // of 12 turns load-more off, while a page of 20 keeps it on.
                    if (size < response.limit) {
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                int size = CollectionUtils.size(response.data);
                LogUtils.debug("page:" + fragment.page + ";size:" + size + ";limit:" + response.limit);
                if (size < response.limit) {
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                // Later pages are appended after the load-more state is set. An empty page has
                // size 0, which is below any positive limit, so it turns load-more off.
                fragment.adapter.addData(response.data);
            }
        } else {
            // Any code other than "0000" shows the server error text and, as a failure does, steps
            // a later page's counter back.
            if (fragment.page > 1) {
                fragment.page--;
            }
            ToastUtils.show(fragment.getHostActivity(), response.error);
        }
    }
}
