/*
 * Keeps the banner pager and its indicator in step when a page is selected.
 */
package com.prinevio.xzy.ui.index;

import android.support.v4.view.ViewPager;

import com.prinevio.xzy.common.util.LogUtils;

class IndexPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final IndexFragment fragment;

    IndexPageChangeListener(IndexFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        LogUtils.log("onPageSelected:" + position);
        // A bannerCount of 0 is skipped because index % bannerCount would then throw. With 3
        // banners and index 7, the indicator shows position 1.
        if (fragment.bannerCount != 0) {
            int index = fragment.bannerAdapter.getRealPosition(position);
            fragment.bannerPager.setCurrentItem(index, false);
            fragment.bannerIndicator.setPosition(index % fragment.bannerCount);
        }
    }
}
