/*
 * Applies a choice from the right filter menu: its id becomes ShopFragment's searchKey and the
 * list refreshes. Then tab 2's title shows the chosen method name and the dropdown closes.
 */
package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.multimenu.MultiViewRight;

class MultiViewRightListener implements MultiViewRight.OnRightSelectListener {
    final ShopFragment fragment;

    MultiViewRightListener(ShopFragment shopFragment) {
        fragment = shopFragment;
    }

    @Override
    public void onSelect(String recommendId, String recommendMethod) {
        LogUtils.d("shopdev", "recommendMethod" + recommendId);

        fragment.searchKey = recommendId;
        fragment.onRefresh();
        fragment.expandTabView.setTitle(recommendMethod, 2);
        fragment.expandTabView.close();
    }
}
