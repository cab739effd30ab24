/*
 * Handles one page of the diary-book list request for BookItemFragment, updating the fragment's
 * page counter, list view and adapter directly. Page 1 replaces the adapter items and any later
 * page appends to them. Load-more stays on only while a page comes back full. On failure, a later
 * page steps page back, so page keeps naming the last page that loaded.
 */
package com.prinevio.xzy.ui.person;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class BookListCallback extends HttpHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>> {
    final BookItemFragment fragment;

    BookListCallback(BookItemFragment bookItemFragment) {
        super();
        this.fragment = bookItemFragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.hideLoading();
        fragment.listView.onRefreshComplete();
        fragment.listView.onLoadMoreComplete();
        // Page 1 has nothing to fall back to, so the whole area becomes a fail view whose retry
        // button reloads from page 1; page stays 1.
        if (fragment.page == 1) {
            fragment.showFailView(null, 0, new BookRetryClickListener(this));
            return;
        }
        // A failed later page undoes its step, for example from 3 back to 2, so that page again
        // names the last page that loaded.
        fragment.page--;
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<DiaryBookBean>> bean) {
        this.fragment.hideLoading();
        // Both indicators are closed whatever the reply, because the request may have come from
        // pull-to-refresh or from load-more.
        this.fragment.listView.onRefreshComplete();
        this.fragment.listView.onLoadMoreComplete();
        if (TextUtils.equals("0000", bean.code)) {
            if (this.fragment.page == 1) {
                this.fragment.adapter.setItems(bean.data);
                if (CollectionUtils.isEmpty(bean.data)) {
                    // editable picks between the owner's and a visitor's wording of the empty-list
                    // message.
                    if (this.fragment.editable) {
                        this.fragment.showFailView("您还没有发过任何日记本", 0);
                    } else {
                        this.fragment.showFailView("该用户还没有发过任何日记本", 0);
                    }
                } else {
                    int size = CollectionUtils.size(bean.data);
                    LogUtils.debug("page == 1; size:" + size + ";limit:" + bean.limit);
                    // A short page means the server has no more books. With a limit of 10, 7 items
                    // turn load-more off; exactly 10 leave it on, so one further request may
                    // return nothing.
                    if (size < bean.limit) {
                        this.fragment.listView.setLoadMoreEnable(false);
                    } else {
                        this.fragment.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                int size2 = CollectionUtils.size(bean.data);
                LogUtils.debug("page:" + this.fragment.page + ";size:" + size2 + ";limit:" + bean.limit);
                // The same short-page rule applies to later pages. An empty page, size 0, turns
                // load-more off and appends nothing.
                if (size2 < bean.limit) {
                    this.fragment.listView.setLoadMoreEnable(false);
                } else {
                    this.fragment.listView.setLoadMoreEnable(true);
                }
                this.fragment.adapter.addItems(bean.data);
            }
        } else {
            // A refused later page steps page back too, so the next load-more asks for it again.
            if (this.fragment.page > 1) {
                this.fragment.page--;
            }
            ToastUtils.showToast(this.fragment.getHostActivity(), bean.error);
        }
    }
}
