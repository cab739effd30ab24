/*
 * Builds items from the adapter and measures itself as a square. Each child's centre goes on a
 * circle at angle startAngle + i*360/count. onInterceptTouchEvent and onTouchEvent share
 * downX/downY, lastAngle and rotating. A move past the touch slop sets rotating, which takes the
 * gesture from the children. Each later move adds the change of finger angle around the centre to
 * startAngle and lays the items out again.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Menu whose items (one view per adapter row) sit evenly on a circle. Dragging turns the circle; a
 * tap on an item goes to OnMenuItemClickListener with the item's view and position.
 */
public class CircleMenuLayout extends ViewGroup {

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int pos);

        void onCenterClick(View view);
    }

    ListAdapter adapter;
    OnMenuItemClickListener listener;
    private final DataSetObserver dataObserver = new CircleMenuDataObserver(this);
    /** Angle of the first item, in degrees; 0 is the right, -90 the top */
    private double startAngle = -90;
    private final int touchSlop;
    private float downX;
    private float downY;
    private double lastAngle;
    /**
     * True once the current gesture has moved past the slop; it makes onInterceptTouchEvent take
     * the events, and it stops the lift from counting as a centre tap.
     */
    private boolean rotating;

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        buildItems();
    }

    final void buildItems() {
        // All children are dropped and recreated with a null convertView, so item views are not
        // reused across data changes.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, this);
            // Any click listener the adapter put on its view is replaced by this one.
            item.setOnClickListener(new CircleMenuItemClickListener(this, i));
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        // The size of an UNSPECIFIED side is no limit, so the other side decides; otherwise the
        // smaller side is used, e.g. 1080 by 1500 gives 1080.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        }
        setMeasuredDimension(size, size);
        // Each item may take a quarter of the diameter.
        int itemSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.AT_MOST);
        // With size 1080 each item may be at most 270 px a side.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(itemSpec, itemSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int size = getMeasuredWidth();
        float center = size / 2f;
        // Item centres lie 3/8 of the size from the middle, an eighth (half the largest item)
        // inside the edge, so a full-size item stays in the square: size 1080 gives radius 405.
        float radius = size / 2f - size / 8f;
        double step = 360.0 / count;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // With 4 items and startAngle -90 the items sit at -90, 0, 90 and 180 degrees: top,
            // right, bottom, left, since y grows downward.
            double angle = Math.toRadians(startAngle + step * i);
            int cx = (int) (center + radius * Math.cos(angle));
            int cy = (int) (center + radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Centres the child on its point: with size 1080 the top item has cx 540, cy 135, and
            // a 270 px item spans 405..675 by 0..270.
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
    }

    private double angleOf(float x, float y) {
        // Angle of the point around the view centre in degrees, from -180 to 180, with y pointing
        // down as for startAngle.
        return Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
    }

    /** A finger went down: where, and the circle does not turn yet. */
    private void fingerDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastAngle = angleOf(downX, downY);
        rotating = false;
    }

    /** Once the finger moved past the touch slop it turns the circle. */
    private void fingerMoved(MotionEvent ev) {
        // Once set, rotating stays true until the next finger-down or the lift handled in
        // onTouchEvent.
        if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
            rotating = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fingerDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                fingerMoved(ev);
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent; taps that stay within the
        // slop reach the children.
        return rotating;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fingerDown(ev);
                // Claims the gesture so that later moves come here; a down reaches this only when
                // no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                fingerMoved(ev);
                double angle = angleOf(ev.getX(), ev.getY());
                // Adds the finger's change in angle. When the finger crosses the left side, atan2
                // jumps between 180 and -180, so that move adds about ±360, a full turn that
                // leaves every position unchanged. The % keeps the value within (-360, 360).
                startAngle = (startAngle + angle - lastAngle) % 360;
                lastAngle = angle;
                // Only a layout pass is needed: children move, they are not rebuilt.
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
                // A tap near the middle of the circle is a tap on the centre.
                boolean nearCenter = Math.hypot(ev.getX() - getWidth() / 2f, ev.getY() - getHeight() / 2f) < getWidth() / 4f;
                // A centre tap is a lift within a quarter of the width from the middle without
                // rotating: a 1080 px wide menu accepts lifts within 270 px.
                if (!rotating && nearCenter && listener != null) {
                    listener.onCenterClick(this);
                }
                rotating = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
