/*
 * Loads pages of related diary books into RelateBookListActivity, and pageIndex decides whether a
 * reply replaces the list (page 1) or is appended to it.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

import okhttp3.Call;

class RelateBookListCallback extends HttpHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>> {

    final RelateBookListActivity activity;

    RelateBookListCallback(RelateBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Both indicators stop on every outcome, because either a refresh or a load-more may have
        // sent the request.
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
        // Only a failed first page shows the fail view. A failed later page steps pageIndex back,
        // e.g. 4 to 3, keeps the books already shown and shows a toast.
        if (activity.pageIndex == 1) {
            activity.showFailView(null, 0, new RelateBookRetryListener(this));
        } else {
            activity.pageIndex--;
            ToastUtils.show(activity, R.string.net_error_info);
        }
    }

    @Override
    public void onSuccess(BaseBean<List<DiaryBookBean>> listBaseBean) {
        activity.hideLoading();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
        if (TextUtils.equals("0000", listBaseBean.code)) {
            if (activity.pageIndex == 1) {
                // An empty first page shows a fixed no-related-books message instead of data and
                // leaves load-more as it was.
                if (CollectionUtils.isEmpty(listBaseBean.data)) {
                    activity.showFailView("还没有关联日记本相关信息", 0);
                } else {
                    activity.adapter.setData(listBaseBean.data);
                    // Fewer items than limit marks the last page: with limit 20, 12 books turn
                    // load-more off and 20 keep it on.
                    if (CollectionUtils.size(listBaseBean.data) < listBaseBean.limit) {
                        activity.listView.setLoadMoreEnable(false);
                    } else {
                        activity.listView.setLoadMoreEnable(true);
                    }
                }
            } else {
                // Later pages set the load-more state by the same rule before their books are
                // appended.
                if (CollectionUtils.size(listBaseBean.data) < listBaseBean.limit) {
                    activity.listView.setLoadMoreEnable(false);
                } else {
                    activity.listView.setLoadMoreEnable(true);
                }
                activity.adapter.addData(listBaseBean.data);
            }
        } else {
            ToastUtils.show(activity, listBaseBean.error);
        }
    }
}
