package com.prinevio.xzy.view.drag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two children: child 0 is the top view, child 1 the content. Dragging up slides the top view
 * away and the content up to fill the layout; dragging down while the content is at its top
 * brings the top view back.
 */
public class DragTopLayout extends ViewGroup {

    private final DragLayoutHelper helper = new DragLayoutHelper();
    private int touchSlop;
    /** 0 when the top view is fully shown, -topHeight when it is hidden */
    int offset;
    private int topHeight;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator settleAnimator;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragLayoutHelper getHelper() {
        return helper;
    }

    /**
     * True while the top view is fully shown.
     */
    public boolean isAtTop() {
        return offset == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        View top = getChildAt(0);
        if (top != null) {
            measureChild(top, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            topHeight = top.getMeasuredHeight();
        }
        View content = getChildAt(1);
        if (content != null) {
            // The content fills the whole layout once the top view is hidden.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (offset < -topHeight) {
            offset = -topHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View top = getChildAt(0);
        if (top != null) {
            top.layout(0, offset, top.getMeasuredWidth(), offset + topHeight);
        }
        View content = getChildAt(1);
        if (content != null) {
            int contentTop = offset + topHeight;
            content.layout(0, contentTop, content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
    }

    final void setOffset(int value) {
        int clamped = Math.max(-topHeight, Math.min(0, value));
        if (clamped != offset) {
            offset = clamped;
            requestLayout();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Lets an outer pull-to-refresh start only when the top view is shown and the list is at
        // its top.
        if (direction < 0) {
            return offset < 0 || !helper.isContentAtTop();
        }
        return offset > -topHeight || super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Sideways moves stay with the children (e.g. a pager in the top view).
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy < 0 && offset > -topHeight) {
                        dragging = true;
                    } else if (dy > 0 && offset < 0 && helper.isContentAtTop()) {
                        dragging = true;
                    }
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                setOffset(offset + (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Moves to the nearer end: top view shown or hidden.
     */
    private void settle() {
        int target = offset < -topHeight / 2 ? -topHeight : 0;
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        settleAnimator = ValueAnimator.ofInt(offset, target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new SettleUpdateListener(this));
        settleAnimator.start();
    }
}
