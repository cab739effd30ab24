/*
 * Loads the province list into one of two view types, chosen by which constructor is used. Each
 * constructor sets only its own field. In the result handlers exactly one view is non-null, and
 * the check for the other one is skipped.
 */
package com.prinevio.xzy.presenter.filter;

import android.content.Context;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.Province;

import java.util.List;

/**
 * 取有商品的省份和城市，填入地区筛选菜单。限时特价页和商城页各用一种视图。
 */
public class ProvincePresenter {
    final Context context;
    private IProvinceListView listView;
    private ProvinceView provinceView;

    public ProvincePresenter(Context context, IProvinceListView view) {
        this.context = context;
        this.listView = view;
    }

    public ProvincePresenter(Context context, ProvinceView view) {
        this.context = context;
        this.provinceView = view;
    }

    public void load() {
        AppApi.getCityByShop(context, new ProvinceCallback(this));
    }

    void onProvincesLoaded(List<Province> provinces) {
        if (listView != null) {
            listView.showProvinces(provinces);
        }
        if (provinceView != null) {
            provinceView.showProvinces(provinces);
        }
    }

    void onLoadFailed() {
        if (listView != null) {
            listView.onProvinceLoadFailed();
        }
        if (provinceView != null) {
            // The shop-page view gets a reset call in place of an error call.
            provinceView.onFilterReset();
        }
    }
}
