/*
 * Lays its first two children out as pages one above the other, both shifted by moveLength, which
 * runs from 0 (first page shown) to minus viewHeight (second page shown). dispatchTouchEvent adds
 * single-finger vertical movement to moveLength while canPullUp holds on the first page or
 * canPullDown on the second, then requests a layout. On a release away from either end it picks a
 * direction from the velocity and starts the timer, whose messages go to the animation handler.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Two pages stacked vertically, each a ScrollView: pulling up at the bottom of the first page
 * brings in the second, pulling down at the top of the second goes back.
 */
public class ScrollViewContainer extends RelativeLayout {
    static final int AUTO_UP = 0;
    static final int AUTO_DOWN = 1;
    static final int DONE = 2;

    /**
     * Once set, viewHeight and the two pages are not captured again, so later size changes leave
     * them as they were.
     */
    private boolean measured;
    private VelocityTracker velocityTracker;
    int viewHeight;
    private int viewWidth;
    private View topView;
    private View bottomView;
    boolean canPullDown;
    boolean canPullUp;
    /**
     * Set to AUTO_UP or AUTO_DOWN when a release starts the timer; DONE until then.
     */
    int state = DONE;
    /** 0 while the first page shows, 1 for the second */
    int currentIndex = 0;
    float moveLength;
    final ScrollTimer timer;
    private float lastY;
    /** 0 while a single finger moves; another finger or a move not taken here makes it non-zero */
    private int events;

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer = new ScrollTimer(new ScrollAnimationHandler(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                lastY = ev.getY();
                velocityTracker.addMovement(ev);
                events = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger change blocks the next move, which only raises events back to 0 and
                // updates lastY, so a jump in getY between fingers is not added to moveLength.
                events = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                if (canPullUp && currentIndex == 0 && events == 0) {
                    // A finger moving up makes moveLength more negative: with viewHeight 800, -790
                    // and a 20 px upward move give -810, clamped to -800 with the second page
                    // current.
                    moveLength += (ev.getY() - lastY);
                    if (moveLength > 0) {
                        moveLength = 0;
                        currentIndex = 0;
                    } else if (moveLength < -viewHeight) {
                        moveLength = -viewHeight;
                        currentIndex = 1;
                    }
                    if (moveLength < -8) {
                        // The page itself no longer scrolls while it is being pulled.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else if (canPullDown && currentIndex == 1 && events == 0) {
                    moveLength += (ev.getY() - lastY);
                    if (moveLength < -viewHeight) {
                        moveLength = -viewHeight;
                        currentIndex = 1;
                    } else if (moveLength > 0) {
                        moveLength = 0;
                        currentIndex = 0;
                    }
                    // The mirror of the check above: with viewHeight 800, cancelling starts once
                    // moveLength rises past -792.
                    if (moveLength > 8 - viewHeight) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                } else {
                    // A positive count blocks pulls for the rest of the gesture, until a down or a
                    // finger change resets it.
                    events++;
                }
                lastY = ev.getY();
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = ev.getY();
                if (velocityTracker == null) {
                    break;
                }
                velocityTracker.addMovement(ev);
                // Velocity is in pixels per 700 ms, the unit the 500 threshold below is measured
                // in; a negative value means the finger moved up.
                velocityTracker.computeCurrentVelocity(700);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // At either resting position no animation is needed.
                if (moveLength == 0 || moveLength == -viewHeight) {
                    break;
                }
                // A slow release finishes toward the page it started from; a fling follows its
                // direction.
                if (Math.abs(velocity) < 500) {
                    state = currentIndex == 0 ? AUTO_UP : AUTO_DOWN;
                } else {
                    state = velocity < 0 ? AUTO_UP : AUTO_DOWN;
                }
                timer.schedule(2);
                break;
        }
        // Children always get the event, possibly turned into a cancel, and returning true keeps
        // the gesture coming here even when no child takes it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured && getChildCount() >= 2) {
            measured = true;
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();
            topView = getChildAt(0);
            bottomView = getChildAt(1);
            bottomView.setOnTouchListener(new TopEdgeTouchListener(this));
            topView.setOnTouchListener(new BottomEdgeTouchListener(this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (topView == null || bottomView == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int offset = (int) moveLength;
        // Example: viewHeight 800, a first page 800 tall and moveLength -300 put the first page at
        // -300 to 500 and the second from 500 down.
        topView.layout(0, offset, viewWidth, topView.getMeasuredHeight() + offset);
        bottomView.layout(0, topView.getMeasuredHeight() + offset, viewWidth,
                topView.getMeasuredHeight() + offset + bottomView.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeat so no ticks reach the animation handler after the view leaves its
        // window.
        timer.stop();
        super.onDetachedFromWindow();
    }
}
