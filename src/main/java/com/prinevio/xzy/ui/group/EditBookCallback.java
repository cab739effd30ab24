/*
 * Handles the server reply to EditBookActivity's save request. Both outcomes hide the loading
 * indicator and re-enable the complete button. On code "0000" the screen closes with RESULT_OK and
 * no data; otherwise the server's error text is toasted and the screen stays open.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class EditBookCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final EditBookActivity activity;

    EditBookCallback(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        activity.completeView.setEnabled(true);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        activity.hideLoading();
        activity.completeView.setEnabled(true);
        if (TextUtils.equals("0000", response.code)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.show(activity, response.error);
        }
    }

}
