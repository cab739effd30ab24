/*
 * Handles the feedback upload's response for AdviceActivity. Either outcome hides loading and
 * re-enables submit, so the user can try again. Only code "0000" counts as success: it shows a
 * toast and closes the form, and any other code shows the server's error text.
 */
package com.prinevio.xzy.ui.person.setting;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class AdviceCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final AdviceActivity adviceActivity;

    AdviceCallback(AdviceActivity activity) {
        adviceActivity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        adviceActivity.hideLoading();
        adviceActivity.submitButton.setEnabled(true);
        ToastUtils.show(adviceActivity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> data) {
        adviceActivity.hideLoading();
        adviceActivity.submitButton.setEnabled(true);
        if (TextUtils.equals("0000", data.code)) {
            ToastUtils.show(adviceActivity, "意见提交成功");
            adviceActivity.finish();
        } else {
            ToastUtils.show(adviceActivity, data.error);
        }
    }
}
