/*
 * On each page selection the circle indicator first resyncs with the pager, then marks the newly
 * selected position.
 */
package com.prinevio.xzy.view;

import android.support.v4.view.ViewPager;

class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CircleIndicator indicator;

    IndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.syncWithPager();
        indicator.setPosition(position);
    }
}
