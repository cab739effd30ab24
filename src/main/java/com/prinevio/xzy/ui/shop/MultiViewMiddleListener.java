/*
 * Stores a project picked in the middle filter menu as ShopFragment's projectId, then refreshes
 * the list so the reload uses that project.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewMiddle;

class MultiViewMiddleListener implements MultiViewMiddle.OnMiddleSelectListener {
    final ShopFragment fragment;

    MultiViewMiddleListener(ShopFragment shopFragment) {
        fragment = shopFragment;
    }

    @Override
    public void onSelect(String projectId) {
        LogUtils.d("shopdev", "mMultiViewMiddle=" + projectId);
        fragment.projectId = projectId;
        fragment.onRefresh();
    }
}
