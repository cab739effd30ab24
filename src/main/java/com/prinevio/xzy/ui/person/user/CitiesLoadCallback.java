/*
 * Handles the answer to EditUserActivity's city list request; only a "0000" answer stores the list
 * and opens the dialog, any other outcome shows a toast.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

/**
 * Keeps the province/city list on the activity and opens the city dialog with it.
 */
class CitiesLoadCallback extends HttpHandler.ResponseCallback<BaseBean<List<CityBean>>> {
    final EditUserActivity activity;

    CitiesLoadCallback(EditUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<CityBean>> bean) {
        // Hidden before the code check so neither branch leaves the loading view up.
        activity.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            // The list is assigned before showCityDialog runs; a null data field is stored as it
            // is.
            activity.cities = bean.data;
            activity.showCityDialog();
        } else {
            ToastUtils.show(activity, bean.error);
        }
    }
}
