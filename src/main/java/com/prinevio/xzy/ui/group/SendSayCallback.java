/*
 * Handles the reply to sending a post from SendSayActivity. On code "0000" the returned data is
 * passed to startDiaryDetail and the sending screen closes.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class SendSayCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final SendSayActivity activity;

    SendSayCallback(SendSayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // No loading view is hidden here; only sendView is enabled again so the post can be sent
        // again.
        activity.sendView.setEnabled(true);
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> stringBaseBean) {
        activity.sendView.setEnabled(true);
        if (TextUtils.equals("0000", stringBaseBean.code)) {
            ToastUtils.show(activity, stringBaseBean.info);
            PostDetailActivity.startDiaryDetail(activity, stringBaseBean.data);
            activity.finish();
        } else {
            ToastUtils.show(activity, stringBaseBean.error);
        }
    }
}
