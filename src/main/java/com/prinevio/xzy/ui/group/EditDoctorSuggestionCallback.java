/*
 * Receives the answer to a doctor-suggestion request for EditBookActivity and shows or hides that
 * activity's doctor tip view. Only a "0000" code changes the screen: an empty or null list hides
 * the tip, while a non-empty one shows it and gives the list to doctorAdapter.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

import okhttp3.Call;

class EditDoctorSuggestionCallback extends HttpHandler.ResponseCallback<BaseBean<List<String>>> {

    final EditBookActivity activity;

    EditDoctorSuggestionCallback(EditBookActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request changes nothing, so the tip view keeps whatever state it had before.
     */
    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<List<String>> response) {
        LogUtils.debug("response:" + response);
        if (TextUtils.equals("0000", response.code)) {
            if (CollectionUtils.isEmpty(response.data)) {
                activity.doctorTipView.setVisibility(View.GONE);
            } else {
                activity.doctorTipView.setVisibility(View.VISIBLE);
                activity.doctorAdapter.setData(response.data);
            }
        }
    }
}
