package com.prinevio.xzy.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Moves the wheel while it snaps to its row and reports the row when the snap ends.
 */
class WheelSettleListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    final WheelView wheel;
    final int target;

    WheelSettleListener(WheelView wheel, int target) {
        this.wheel = wheel;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        wheel.moveTo((Float) animation.getAnimatedValue());
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        wheel.onSettled(target);
    }
}
