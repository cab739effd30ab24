/*
 * Stores a choice from the middle multi-menu as the activity's projectId and then calls onRefresh;
 * the field is set first so it already holds the new id when the reload starts.
 */
package com.prinevio.xzy.ui.index;

import android.util.Log;

import com.prinevio.xzy.view.multimenu.MultiViewMiddle;

class DiscountLimitMiddleMenuListener implements MultiViewMiddle.OnMiddleSelectListener {
    final DiscountLimitActivity activity;

    DiscountLimitMiddleMenuListener(DiscountLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String projectId) {
        Log.d("kestrel", "mMultiViewMiddle=" + projectId);
        activity.projectId = projectId;
        activity.onRefresh();
    }
}
