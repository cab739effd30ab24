/*
 * Handles the city list response for CityListActivity. It ends the loading state on either outcome
 * and, when the response code matches, re-matches the located city before filling the adapter.
 */
package com.prinevio.xzy.ui.other.city;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class CityListCallback extends HttpHandler.ResponseCallback<BaseBean<List<CityBean>>> {

    final CityListActivity activity;

    CityListCallback(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception error) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(BaseBean<List<CityBean>> data) {
        activity.hideLoading();
        // TextUtils.equals also accepts a null code, which simply fails to match. Any other code
        // leaves the list empty and shows no message.
        if (TextUtils.equals("0000", data.code)) {
            activity.selectLocatedCity(data.data);
            activity.adapter.addItems(data.data);
        }
    }
}
