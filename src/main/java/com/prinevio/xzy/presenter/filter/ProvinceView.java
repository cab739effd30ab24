package com.prinevio.xzy.presenter.filter;

import com.prinevio.xzy.bean.Province;

import java.util.List;

/**
 * 地区筛选菜单（商城页）
 */
public interface ProvinceView {
    /**
     * 省份及其城市已取到
     */
    void showProvinces(List<Province> provinces);

    /**
     * 省份取不到时，地区菜单保持未筛选的状态
     */
    void onFilterReset();
}
