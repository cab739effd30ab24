/*
 * Handles one page of hospital search results for ListResultFragment, using the fragment's page
 * field to tell a first load from a load-more. Page 1 replaces the adapter data, or shows an
 * empty-result fail view. Later pages are appended. Load-more stays on only after a full page
 * arrives. On a failure, a later page steps page back by one and shows a toast, while a failed
 * first page gets a fail view with HospitalRetryListener.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class HospitalListCallback extends HttpHandler.ResponseCallback<BaseBean<List<HospitalBean>>> {

    final ListResultFragment fragment;

    HospitalListCallback(ListResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Both list spinners are stopped, because the call may have come from either
        // pull-to-refresh or load-more.
        fragment.listView.onLoadMoreComplete(); // 加载更多结束加载
        fragment.listView.onRefreshComplete(); // 刷新结束加载界面
        if (fragment.page == 1) {
            // With nothing loaded yet, a fail view replaces the list, and its retry goes through
            // HospitalRetryListener.
            fragment.showFailView(null, 0, new HospitalRetryListener(this));
        } else {
            // Rolling back, for example from page 3 to 2, keeps page equal to the last page that
            // actually loaded.
            --fragment.page;
            ToastUtils.show(fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<HospitalBean>> data) {
        fragment.hideLoading();
        fragment.listView.onLoadMoreComplete(); // 加载更多结束加载
        fragment.listView.onRefreshComplete(); // 刷新结束加载界面
        if (TextUtils.equals("0000", data.code)) {
            if (fragment.page == 1) {
                if (!CollectionUtils.isEmpty(data.data)) {
                    // For example, with limit 10, a page of 7 items is the last one and load-more
                    // turns off, while 10 items leave it on.
                    if (CollectionUtils.size(data.data) < data.limit) { // 是否有下一页
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                    fragment.adapter.setData(data.data); // 刷新
                } else {
                    // An empty first page shows a message instead of the list and leaves load-more
                    // as it was.
                    fragment.showFailView("搜索不到医院相关信息", 0);
                }
            } else {
                if (CollectionUtils.size(data.data) < data.limit) { // 是否有下一页
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                // addData appends after earlier pages instead of replacing them.
                fragment.adapter.addData(data.data); // 加载下一页
            }
        } else {
            // A later page that failed is asked for again by the next load-more.
            if (fragment.page > 1) {
                --fragment.page;
            }
            ToastUtils.show(fragment.getHostActivity(), data.error);
        }
    }

}
