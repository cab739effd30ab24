/*
 * Handles the server response for one page of collected goods. It updates GoodsCollectFragment
 * directly through its package-private listView, adapter and page fields. Page 1 replaces the list
 * or shows a failure or empty view, and later pages are appended. When a later page fails, page is
 * decremented so the next load-more asks for that same page again.
 */
package com.prinevio.xzy.ui.person.collect;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class GoodsCollectCallback extends HttpHandler.ResponseCallback<BaseBean<List<ShopBean>>> {

    final GoodsCollectFragment fragment;

    GoodsCollectCallback(GoodsCollectFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFailure(Call call, Exception e) {
        // Both spinners are stopped because the same callback serves refresh and load-more.
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
        if (fragment.page == 1) {
            // The retry view reloads the list from page 1.
            fragment.showFailView(null, 0, new GoodsRetryClickListener(this));
        } else {
            fragment.page--;
            ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<ShopBean>> result) {
        fragment.hideLoading();
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
        // "0000" is the success code; any other code shows the server's error text in a toast.
        if (TextUtils.equals("0000", result.code)) {
            if (fragment.page == 1) {
                if (CollectionUtils.isEmpty(result.data)) {
                    fragment.showFailView("您还没有收藏任何商品", 0);
                } else {
                    fragment.adapter.setItems(result.data);
                    // A short page means there is nothing more to load. For example, with limit
                    // 10, 7 items turn load-more off and 10 items keep it on.
                    if (CollectionUtils.size(result.data) < result.limit) {
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                if (CollectionUtils.size(result.data) < result.limit) {
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                fragment.adapter.addItems(result.data);
            }
        } else {
            // Page 1 is never decremented, so a rejected refresh still leaves page at 1.
            if (fragment.page > 1) {
                fragment.page--;
            }
            ToastUtils.showToast(fragment.getHostActivity(), result.error);
        }
    }
}
