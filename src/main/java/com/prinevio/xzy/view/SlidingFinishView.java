/*
 * Sits between an activity's decor view and its content so it can drag the content sideways.
 * onInterceptTouchEvent takes a gesture over once it is a rightward swipe from the left edge.
 * onTouchEvent then moves the content with the finger, and on release slideTo animates it off the
 * right edge, where onSlidOut finishes the activity, or back to zero. attachToActivity must run
 * first, since it sets activity and contentView.
 */
package com.prinevio.xzy.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's window content: a swipe to the right that starts near the left edge slides
 * the page away and finishes the activity; a shorter swipe springs back.
 */
public class SlidingFinishView extends FrameLayout {
    Activity activity;
    private View contentView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean sliding;

    public SlidingFinishView(Context context) {
        this(context, null);
    }

    public SlidingFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves the window's content into this view and puts this view in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        contentView = decor.getChildAt(0);
        decor.removeView(contentView);
        addView(contentView);
        decor.addView(this);
    }

    private boolean fromEdge(float x) {
        // Edge zone is the left eighth, e.g. 135 px of a 1080 px wide view.
        return x < getWidth() / 8f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Takes the gesture only when it began in the edge zone, has moved right past the
                // touch slop and is more horizontal than vertical; returning true then sends the
                // child a cancel.
                if (fromEdge(downX) && dx > touchSlop && Math.abs(ev.getY() - downY) < dx) {
                    sliding = true;
                }
                break;
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Reached only when no child took the down; keeping the stream only for edge
                // touches lets the page slide without interception.
                return fromEdge(downX);
            case MotionEvent.ACTION_MOVE:
                // Measured from the original down point and never below zero, so the content can't
                // move left of its place.
                contentView.setTranslationX(Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sliding = false;
                // More than a third of the width slides out and finishes, e.g. beyond 360 px on a
                // 1080 px view; anything less springs back.
                boolean finish = contentView.getTranslationX() > getWidth() / 3f;
                slideTo(finish ? getWidth() : 0, finish);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void slideTo(float target, boolean finish) {
        ValueAnimator animator = ValueAnimator.ofFloat(contentView.getTranslationX(), target);
        animator.setDuration(200);
        SlideAnimationListener listener = new SlideAnimationListener(this, contentView, finish);
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.start();
    }

    final void onSlidOut() {
        activity.finish();
        // The page has already slid away, so the default closing animation is switched off.
        activity.overridePendingTransition(0, 0);
    }
}
