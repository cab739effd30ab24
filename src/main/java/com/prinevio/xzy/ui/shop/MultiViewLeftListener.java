/*
 * Stores a city picked in the left filter menu as ShopFragment's cityId, then refreshes the list
 * so the reload uses that city.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;

class MultiViewLeftListener implements MultiViewLeft.OnLeftSelectListener {
    final ShopFragment fragment;

    MultiViewLeftListener(ShopFragment shopFragment) {
        fragment = shopFragment;
    }

    @Override
    public void onSelect(String cityId) {
        LogUtils.d("shopdev", "mMultiViewLeft=" + cityId);
        fragment.cityId = cityId;
        fragment.onRefresh();
    }
}
