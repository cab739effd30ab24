/*
 * Loads a diary book's detail into BookDetailActivity, working directly on the activity's
 * listView, adapter and loading views. Failure shows a fail view whose retry button calls the
 * activity's onRefresh, so the load can be repeated from the same screen.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookDetailBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class BookDetailCallback extends HttpHandler.ResponseCallback<BaseBean<DiaryBookDetailBean>> {

    final BookDetailActivity activity;

    BookDetailCallback(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // refreshComplete runs on both paths, so the pull-to-refresh indicator stops whether or
        // not the load worked.
        activity.listView.refreshComplete();
        activity.showFailView(null, 0, new BookDetailRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<DiaryBookDetailBean> diaryBookDetailBeanBaseBean) {
        activity.hideLoading();
        activity.listView.refreshComplete();
        // Only codes "0000" and "0040" act; any other code leaves the views as they were once
        // loading is hidden.
        if (TextUtils.equals("0000", diaryBookDetailBeanBaseBean.code)) {
            activity.bindBook(diaryBookDetailBeanBaseBean.data);
            // bindBook takes the whole detail first; the adapter then gets only its share list.
            activity.adapter.setData(diaryBookDetailBeanBaseBean.data.share);
        } else if (TextUtils.equals("0040", diaryBookDetailBeanBaseBean.code)) {
            ToastUtils.show(activity, diaryBookDetailBeanBaseBean.error);
            activity.finish();
        }
    }
}
