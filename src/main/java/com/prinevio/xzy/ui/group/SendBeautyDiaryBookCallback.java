/*
 * Fills the book list of SendBeautyDiaryActivity with diary books. Each book's count text is
 * rewritten for display before the adapter gets the list, and showHeader decides whether the book
 * with newBookId is selected afterwards.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

import okhttp3.Call;

class SendBeautyDiaryBookCallback extends HttpHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>> {

    final SendBeautyDiaryActivity activity;
    final boolean showHeader;

    SendBeautyDiaryBookCallback(SendBeautyDiaryActivity activity, boolean showHeader) {
        this.activity = activity;
        this.showHeader = showHeader;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<DiaryBookBean>> listBaseBean) {
        activity.hideLoading();
        // The whole reply is logged before its code is checked.
        LogUtils.d(listBaseBean.toString());
        if (TextUtils.equals("0000", listBaseBean.code)) {
            // Only code "0000" with at least one book changes the adapter or the list's
            // visibility; otherwise the list keeps its earlier state.
            if (!CollectionUtils.isEmpty(listBaseBean.data)) {
                for (DiaryBookBean bookBean : listBaseBean.data) {
                    // acount is overwritten in place, e.g. "3" becomes "共3篇文章", so the same bean
                    // must not pass through here twice.
                    bookBean.acount = "共" + bookBean.acount + "篇文章";
                }
                activity.bookAdapter.setData(listBaseBean.data);
                if (showHeader) {
                    // Selection runs after setData, so newBookId is matched against the new list.
                    activity.bookAdapter.selectDiaryById(activity.newBookId);
                }
                // Visibility follows the adapter's count after setData, not the size of the reply.
                if (activity.bookAdapter.getCount() > 0) {
                    activity.bookList.setVisibility(View.VISIBLE);
                } else {
                    activity.bookList.setVisibility(View.GONE);
                }
            }
        }
    }
}
