package com.prinevio.xzy.view;

import android.database.DataSetObserver;

class IndicatorDataObserver extends DataSetObserver {
    final CircleIndicator indicator;

    IndicatorDataObserver(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        // The pager's adapter got new pages: redraw the dots for the new count.
        if (indicator.viewPager != null) {
            indicator.syncWithPager();
        }
    }
}
