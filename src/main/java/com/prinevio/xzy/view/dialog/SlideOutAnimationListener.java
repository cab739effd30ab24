/*
 * Listens to an ActionSheetDialog's slide-out animation; start and repeat are ignored, and only
 * the end hands control back to the owner.
 */
package com.prinevio.xzy.view.dialog;

import android.view.animation.Animation;

class SlideOutAnimationListener implements Animation.AnimationListener {
    final ActionSheetDialog owner;

    SlideOutAnimationListener(ActionSheetDialog owner) {
        this.owner = owner;
    }

    /**
     * Nothing to do while the sheet is sliding.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The sheet has slid out: now the window goes.
        owner.dismissImmediately();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
