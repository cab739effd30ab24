/*
 * Takes the tip view off its parent after the fade-out; with no parent, or one that is not a
 * ViewGroup, nothing happens.
 */
package com.prinevio.xzy.view;

import android.view.ViewGroup;

class IntegralTipRemoveTask implements Runnable {
    final IntegralTipView tipView;

    IntegralTipRemoveTask(IntegralTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void run() {
        if (tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
    }
}
