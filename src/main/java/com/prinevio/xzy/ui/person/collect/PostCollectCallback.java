/*
 * Handles one page of collected diary books and updates PostCollectFragment through its
 * package-private listView, adapter and page fields. Page 1 replaces the adapter's items or shows
 * a failure or empty view. Later pages are appended, and the number of items received is logged
 * against the limit. A failed or rejected later page decrements page so the next load-more repeats
 * it.
 */
package com.prinevio.xzy.ui.person.collect;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class PostCollectCallback extends HttpHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>> {

    final PostCollectFragment fragment;

    PostCollectCallback(PostCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
        fragment.hideLoading();
        if (fragment.page == 1) {
            // Only a failed first page shows the retry view. A failed later page just rolls back
            // the counter and shows no message.
            fragment.showFailView("", 0, new PostRetryClickListener(this));
        } else {
            fragment.page--;
        }

    }

    @Override
    public void onSuccess(BaseBean<List<DiaryBookBean>> data) {
        fragment.listView.refreshComplete();
        fragment.listView.loadMoreComplete();
        fragment.hideLoading();
        int s;
        // "0000" marks success; any other code shows the server's error text in a toast.
        if (TextUtils.equals("0000", data.code)) {
            if (fragment.page == 1) {
                if (CollectionUtils.isEmpty(data.data)) {
                    fragment.showFailView("您还没有收藏任何日记本", 0);
                } else {
                    fragment.adapter.setItems(data.data);

                    s = CollectionUtils.size(data.data);
                    LogUtils.debug("page == 1; size:" + s + ";limit:" + data.limit);
                    // Load-more stays on only after a full page. For example, with limit 10, 10
                    // items keep it on and 4 items turn it off.
                    if (s < data.limit) {
                        fragment.listView.setLoadMoreEnable(false);
                    } else {
                        fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                s = CollectionUtils.size(data.data);
                LogUtils.debug("page:" + fragment.page + ";size:" + s + ";limit:" + data.limit);
                if (s < data.limit) {
                    fragment.listView.setLoadMoreEnable(false);
                } else {
                    fragment.listView.setLoadMoreEnable(true);
                }
                fragment.adapter.addItems(data.data);
            }
        } else {
            // Page 1 is kept so that a rejected refresh does not drop the counter to 0.
            if (fragment.page > 1) {
                fragment.page--;
            }
            ToastUtils.showToast(fragment.getHostActivity(), data.error);
        }
    }
}
