/*
 * Handles one page of diary (post) search results for ListResultFragment, keyed on the fragment's
 * page field. A successful first page either fills the adapter or shows an empty-result message. A
 * later page is appended. Load-more is enabled only when the page holds at least data.limit items.
 * When a later page fails, page is moved back by one; when the first page fails on the network, a
 * fail view with PostRetryListener is shown.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class PostListCallback extends HttpHandler.ResponseCallback<BaseBean<List<PostBean>>> {

    final ListResultFragment fragment;

    PostListCallback(ListResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Both list spinners are ended, since either pull-to-refresh or load-more may have started
        // the call.
        fragment.listView.onLoadMoreComplete(); // 加载更多结束加载
        fragment.listView.onRefreshComplete(); // 刷新结束加载界面
        if (fragment.page == 1) {
            // No data is shown yet, so the fail view with a retry replaces the list.
            fragment.showFailView(null, 0, new PostRetryListener(this));
        } else {
            // For example, a failed page 4 sets page to 3, the last page that loaded.
            --fragment.page;
            ToastUtils.show(fragment.getHostActivity(), R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<PostBean>> data) {
        fragment.hideLoading();
        fragment.listView.onLoadMoreComplete(); // 加载更多结束加载
        fragment.listView.onRefreshComplete(); // 刷新结束加载界面
        if (TextUtils.equals("0000", data.code)) {
            if (fragment.page == 1) {
                if (!CollectionUtils.isEmpty(data.data)) {
                    fragment.adapter.setData(data.data); // 刷新
                    // For example, limit 20 and 20 items keeps load-more on; 12 items marks the
                    // last page.
                    if (CollectionUtils.size(data.data) < data.limit) { // 是否有下一页
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                } else {
                    fragment.showFailView("搜索不到美人新记相关信息", 0);
                }
            } else {
                // The same limit check applies to appended pages, so an empty later page (size 0)
                // turns load-more off.
                if (CollectionUtils.size(data.data) < data.limit) { // 是否有下一页
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                // Later pages are added after the existing items, not replacing them.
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
