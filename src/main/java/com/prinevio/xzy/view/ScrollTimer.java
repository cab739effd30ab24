/*
 * Reposts itself every period on a handler of the thread that built it, sending an empty message 0
 * to the target each time until stop is called.
 */
package com.prinevio.xzy.view;

import android.os.Handler;

/**
 * Sends a message to the animation handler every period until stopped.
 */
class ScrollTimer implements Runnable {
    private final Handler target;
    private final Handler clock = new Handler();
    private long period;
    private boolean running;

    ScrollTimer(Handler target) {
        this.target = target;
    }

    void schedule(long period) {
        // Stopping first means a second schedule replaces the old repeat rather than adding
        // another.
        stop();
        this.period = period;
        running = true;
        clock.postDelayed(this, period);
    }

    void stop() {
        running = false;
        clock.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (running) {
            target.sendEmptyMessage(0);
            clock.postDelayed(this, period);
        }
    }
}
