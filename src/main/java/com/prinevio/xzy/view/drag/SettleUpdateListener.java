/*
 * Feeds each frame of DragTopLayout's settle animation into the layout's offset, which clamps it
 * and relayouts on change.
 */
package com.prinevio.xzy.view.drag;

import android.animation.ValueAnimator;

class SettleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DragTopLayout layout;

    SettleUpdateListener(DragTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setOffset((Integer) animation.getAnimatedValue());
    }
}
