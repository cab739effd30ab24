/*
 * Runnable that TimeButton.update posts each second to run update again.
 */
package com.prinevio.xzy.view;

class TimeButtonTick implements Runnable {
    final TimeButton button;

    TimeButtonTick(TimeButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.update();
    }
}
