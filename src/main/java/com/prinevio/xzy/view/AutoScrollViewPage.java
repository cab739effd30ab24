/*
 * Pages advance through one Runnable posted on a Handler bound to the thread that creates the
 * view. Each place that posts from outside the task first removes pending copies. The autoScroll
 * flag decides whether scrollOnce reposts itself and whether lifting a finger restarts the timer.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every few seconds while auto scroll is on. A touch holds
 * the scrolling until the finger is lifted.
 */
public class AutoScrollViewPage extends ViewPager {
    /**
     * Delay in milliseconds between page turns and after a touch ends: 4000 ms, four seconds.
     */
    static final long INTERVAL = 4000L;

    final Handler handler = new Handler();
    final Runnable scrollTask = new AutoScrollTask(this);
    boolean autoScroll;

    public AutoScrollViewPage(Context context) {
        super(context);
    }

    public AutoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated start calls from queuing several tasks, which would turn
        // pages faster than the interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    final void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With zero or one page nothing turns, but the task still reposts below, so scrolling
        // begins once more pages appear.
        if (adapter != null && adapter.getCount() > 1) {
            int next = getCurrentItem() + 1;
            // Wraps from the last page to the first: with 5 pages, item 4 goes to 0. The move to
            // the next page is animated.
            if (next >= adapter.getCount()) {
                next = 0;
            }
            setCurrentItem(next, true);
        }
        if (autoScroll) {
            handler.postDelayed(scrollTask, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Scrolling is held while the finger is down; autoScroll stays true so that the lift
            // can restart the timer.
            handler.removeCallbacks(scrollTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the queued task from running on a detached view. autoScroll is left unchanged, so
        // nothing turns again until the task is posted anew.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
