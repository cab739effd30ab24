/*
 * Handles one page of shop search results for ListResultFragment, choosing between replace and
 * append by the fragment's page field. A successful first page fills the adapter, or shows an
 * empty-result fail view when no shops come back. Later pages are appended. Load-more is enabled
 * only when a page holds at least data.limit items. A failed later page steps page back and shows
 * a toast; a first page that fails on the network shows a fail view with ShopRetryListener.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class ShopListCallback extends HttpHandler.ResponseCallback<BaseBean<List<ShopBean>>> {

    final ListResultFragment fragment;

    ShopListCallback(ListResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Both spinners are stopped, because the request may come from a pull-to-refresh or a
        // load-more.
        fragment.listView.onLoadMoreComplete(); // 加载更多结束加载
        fragment.listView.onRefreshComplete(); // 刷新结束加载界面
        if (fragment.page == 1) {
            // With an empty list, the fail view and its retry take the list's place.
            fragment.showFailView(null, 0, new ShopRetryListener(this));
        } else {
            // For example, a failed page 2 goes back to 1, the last page that loaded.
            --fragment.page;
            ToastUtils.show(fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<ShopBean>> data) {
        fragment.hideLoading();
        fragment.listView.onLoadMoreComplete(); // 加载更多结束加载
        fragment.listView.onRefreshComplete(); // 刷新结束加载界面
        if (TextUtils.equals("0000", data.code)) {
            if (fragment.page == 1) {
                // An empty first page shows the message and leaves the adapter and load-more
                // unchanged.
                if (CollectionUtils.isEmpty(data.data)) {
                    fragment.showFailView("搜索不到购美相关信息", 0);
                } else {
                    fragment.adapter.setData(data.data); // 刷新
                    // For example, with limit 10, 10 shops keep load-more on and 9 turn it off.
                    if (CollectionUtils.size(data.data) < data.limit) { // 是否有下一页
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                if (CollectionUtils.size(data.data) < data.limit) { // 是否有下一页
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                // Appends the page after the shops already shown.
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
