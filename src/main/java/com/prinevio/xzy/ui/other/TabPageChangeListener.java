/*
 * Page listener for the home page's two tabs. On each selection it resets both tab colours, slides
 * the indicator under the chosen tab over 300 ms and then highlights that tab.
 */
package com.prinevio.xzy.ui.other;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final OtherHomePageActivity activity;

    TabPageChangeListener(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.resetTabColors();
        // Target offset is indicatorStep times the page; with a step of 540, page 1 slides to 540
        // and page 0 back to 0.
        int leftMargin = activity.indicatorStep * position;
        // The animation starts from the indicator's current translation, cast to int, so it begins
        // wherever the indicator is now.
        int orginalMargin = (int) activity.tabIndicator.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.tabIndicator, "translationX", orginalMargin, leftMargin);
        animator.setDuration(300);
        animator.start();
        activity.updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
