package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Result of the focus request for the book's owner, which follows or unfollows. Success records the
 * new state of userId locally and refreshes the focus view.
 */
class BookDetailFocusCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final BookDetailActivity activity;

    BookDetailFocusCallback(BookDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        activity.hideLoading();
        if (TextUtils.equals("0000", result.code)) {

            // The record changes before refreshFocus, so it already holds the new state when the
            // view updates: a followed owner is now unfollowed, any other now followed.
            if (AppUtils.getFocusStatus(activity.userId) == 2) {
                AppUtils.removeFocus(activity, activity.userId);
            } else {
                AppUtils.addFocus(activity, activity.userId);
            }
            activity.refreshFocus();
        } else {
            ToastUtils.show(activity, result.error);
        }
    }
}
