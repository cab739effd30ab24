/*
 * Fades the tip out over 300 ms, then runs the remove task to take it off its parent.
 */
package com.prinevio.xzy.view;

class IntegralTipHideTask implements Runnable {
    final IntegralTipView tipView;

    IntegralTipHideTask(IntegralTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void run() {
        tipView.animate().alpha(0f).setDuration(300).withEndAction(new IntegralTipRemoveTask(tipView)).start();
    }
}
