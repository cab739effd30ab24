/*
 * Handles the answer to MedicalDetailActivity's detail request. On "0000" with data, it fills the
 * goods adapter from data.shop and passes the whole detail to showDetail. Null data shows an empty
 * message naming medicalName, and any other code shows a toast of body.error.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.MedicalDetailBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class MedicalDetailCallback extends HttpHandler.ResponseCallback<BaseBean<MedicalDetailBean>> {
    final MedicalDetailActivity activity;

    MedicalDetailCallback(MedicalDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.listView.stopRefresh();
        // A failed call shows a fail view whose MedicalDetailRetryListener calls onRefresh again.
        activity.showFailView(null, 0, new MedicalDetailRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<MedicalDetailBean> body) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        if (TextUtils.equals("0000", body.code)) {
            if (body.data == null) {
                activity.showFailView("还没有" + activity.medicalName + "相关信息", 0);
            } else {
                activity.adapter.setItems(body.data.shop);
                activity.showDetail(body.data);
            }
        } else {
            ToastUtils.showToast(activity, body.error);
        }
    }
}
