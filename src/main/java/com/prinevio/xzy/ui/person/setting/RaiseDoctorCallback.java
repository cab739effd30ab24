/*
 * Handles the doctor-join reply for RaiseDoctorActivity, where both outcomes hide loading and
 * re-enable submit. A code of "0000" shows a success toast and closes the form; any other code
 * shows the server's error text.
 */
package com.prinevio.xzy.ui.person.setting;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class RaiseDoctorCallback extends HttpHandler.ResponseCallback<BaseBean> {
    final RaiseDoctorActivity raiseDoctorActivity;

    RaiseDoctorCallback(RaiseDoctorActivity activity) {
        raiseDoctorActivity = activity;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failed request shows the user no toast; only a log line records the message.
        raiseDoctorActivity.hideLoading();
        raiseDoctorActivity.submitButton.setEnabled(true);
        LogUtils.log("morgan", "error " + e.getMessage());
    }

    @Override
    public void onSuccess(BaseBean data) {
        raiseDoctorActivity.hideLoading();
        raiseDoctorActivity.submitButton.setEnabled(true);
        if (TextUtils.equals("0000", data.code)) {
            ToastUtils.show(raiseDoctorActivity, "成功加入");
            raiseDoctorActivity.finish();
        } else {
            ToastUtils.show(raiseDoctorActivity, data.error);
        }
    }
}
