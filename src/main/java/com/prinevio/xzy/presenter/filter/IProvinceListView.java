/*
 * Callbacks for the first ProvincePresenter constructor: the loaded province list, or notice of a
 * failed load.
 */
package com.prinevio.xzy.presenter.filter;

import com.prinevio.xzy.bean.Province;

import java.util.List;

/**
 * 地区筛选菜单（限时特价页）
 */
public interface IProvinceListView {
    void showProvinces(List<Province> provinces);

    void onProvinceLoadFailed();
}
