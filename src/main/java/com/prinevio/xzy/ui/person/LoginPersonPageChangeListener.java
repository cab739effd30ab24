/*
 * Keeps the two-tab header in step with the ViewPager. On each page selection it resets the tab
 * colours, slides the indicator to the new tab over 300 ms and marks that tab selected.
 * Scroll-progress and scroll-state callbacks are ignored.
 */
package com.prinevio.xzy.ui.person;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;

class LoginPersonPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginPersonFragment fragment;

    LoginPersonPageChangeListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.resetTabColors();
        // Each tab is half the screen wide, so page 0 ends the indicator at 0 and page 1 ends it
        // at halfScreenWidth.
        float endX = this.fragment.halfScreenWidth * position;
        int startX = (int) this.fragment.indicator.getTranslationX();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.fragment.indicator, "translationX",
                new float[]{startX, endX});
        animator.setDuration(300);
        animator.start();
        this.fragment.updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
