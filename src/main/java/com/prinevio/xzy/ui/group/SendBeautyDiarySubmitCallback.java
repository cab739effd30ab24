/*
 * Handles the reply to submitting a beauty diary. On code "0000" the returned data is passed to
 * startDiaryDetail, and then this screen closes.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class SendBeautyDiarySubmitCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final SendBeautyDiaryActivity activity;

    SendBeautyDiarySubmitCallback(SendBeautyDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        // sendView is enabled again on both outcomes, so the diary can be sent again after an
        // error.
        activity.sendView.setEnabled(true);
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> stringBaseBean) {
        activity.hideLoading();
        activity.sendView.setEnabled(true);
        if (TextUtils.equals("0000", stringBaseBean.code)) {
            ToastUtils.show(activity, stringBaseBean.info);
            PostDetailActivity.startDiaryDetail(activity, stringBaseBean.data);
            // finish runs after the detail screen is started, so the new diary opens as this
            // screen closes.
            activity.finish();
        } else {
            ToastUtils.show(activity, stringBaseBean.error);
        }
    }
}
