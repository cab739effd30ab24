/*
 * Fills the hospital suggestion list of CreateBookActivity from a server reply. On code "0000", an
 * empty or missing list hides the tip view, while a non-empty one shows it and hands the names to
 * hospitalAdapter.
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

class HospitalSuggestionCallback extends
        HttpHandler.ResponseCallback<BaseBean<List<String>>> {
    final CreateBookActivity activity;

    HospitalSuggestionCallback(CreateBookActivity activity) {
        this.activity = activity;
    }

    /**
     * Failures change nothing, so the tip view keeps whatever it last showed.
     */
    @Override
    public void onFailure(Call call, Exception e) {

    }

    @Override
    public void onSuccess(BaseBean<List<String>> response) {
        LogUtils.debug("response:" + response);
        // A code other than "0000" is ignored the same way.
        if (TextUtils.equals("0000", response.code)) {
            if (CollectionUtils.isEmpty(response.data)) {
                activity.hospitalTipView.setVisibility(View.GONE);
            } else {
                activity.hospitalTipView.setVisibility(View.VISIBLE);
                activity.hospitalAdapter.setItems(response.data);
            }
        }
    }

}
