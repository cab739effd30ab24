/*
 * Stores a choice from the left multi-menu as the activity's areaId, then calls onRefresh, so the
 * field already holds the new code when the reload starts.
 */
package com.prinevio.xzy.ui.index;

import android.util.Log;

import com.prinevio.xzy.view.multimenu.MultiViewLeft;

class DiscountLimitLeftMenuListener implements MultiViewLeft.OnLeftSelectListener {

    final DiscountLimitActivity activity;

    DiscountLimitLeftMenuListener(DiscountLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String areaCode) {
        Log.d("kestrel", "mMultiViewLeft=" + areaCode);
        activity.areaId = areaCode;
        activity.onRefresh();
    }
}
