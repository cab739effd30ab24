/*
 * Handles the province list reply. Code "0000" hands the list to the presenter. Any other code and
 * a network failure both call onLoadFailed, which carries no message or code.
 */
package com.prinevio.xzy.presenter.filter;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.Province;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class ProvinceCallback extends HttpHandler.ResponseCallback<BaseBean<List<Province>>> {
    final ProvincePresenter presenter;

    ProvinceCallback(ProvincePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onLoadFailed();
    }

    @Override
    public void onSuccess(BaseBean<List<Province>> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onProvincesLoaded(body.data);
        } else {
            presenter.onLoadFailed();
        }
    }
}
