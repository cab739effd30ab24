/*
 * Shows one child per adapter row, side by side in a single row that is dragged sideways. rebuild
 * recreates the children when the adapter is set or reports a change; onMeasure sums their widths
 * into contentWidth, and onLayout clamps scrollOffset against that width and shifts every child
 * left by it. A drag past the touch slop scrolls; a release without one is a tap, sent to the item
 * click listener for the child under the finger.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * List laid out in one row that scrolls sideways. Every row of the adapter is a child (it is meant
 * for short lists such as picked photos); a tap on a row goes to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver dataObserver = new HorizontalDataObserver(this);
    /**
     * Pixels the row is shifted left; onLayout clamps it to between 0 and contentWidth plus
     * padding minus the view's width before placing children.
     */
    private int scrollOffset;
    private int contentWidth;
    private final int touchSlop;
    private float downX;
    private float lastX;
    /**
     * Set once a gesture has gone past the touch slop; it turns the release from a tap into the
     * end of a scroll.
     */
    private boolean moved;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        rebuild();
    }

    final void rebuild() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // No old view is passed back to the adapter, so each rebuild asks for every row
                // anew.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxChildHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A positive layout width is kept exactly; any other width lets the child take its
            // natural width, since the row has no width limit.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                // With a bounded height, children get the height inside the padding: exactly for
                // match parent, as a limit for anything else.
                childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(),
                        lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // Example: children 40 and 60 tall with padding 4 and 4 want 68, which an at-most limit of
        // 100 keeps; unspecified also gives 68.
        if (heightMode != MeasureSpec.EXACTLY) {
            int wanted = maxChildHeight + getPaddingTop() + getPaddingBottom();
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        clampScroll();
        // Children are placed from the left padding and moved left by the scroll offset, so
        // scrolling is done by laying out again rather than by scrollTo.
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private void clampScroll() {
        // Example: content 500, padding 10 and 10, width 300 gives a max of 220, so an offset of
        // 250 becomes 220 and -5 becomes 0.
        int max = Math.max(0, contentWidth + getPaddingLeft() + getPaddingRight() - getWidth());
        scrollOffset = Math.max(0, Math.min(scrollOffset, max));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop the gesture is taken from the children; later moves reach
                // onTouchEvent, which scrolls from lastX.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    moved = true;
                    lastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moved || Math.abs(ev.getX() - downX) > touchSlop) {
                    moved = true;
                    // A finger moving left raises the offset: lastX 200 and x 180 add 20, and the
                    // next layout clamps the result.
                    scrollOffset += (int) (lastX - ev.getX());
                    lastX = ev.getX();
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    tapAt((int) ev.getX(), (int) ev.getY());
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void tapAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // The child index is the adapter position, since rebuild adds one child per row in
                // order.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}
