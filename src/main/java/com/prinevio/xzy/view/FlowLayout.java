/*
 * Adapter rows are managed by an AdapterRows helper that fills this layout. onMeasure and onLayout
 * walk the visible children with the same wrap rule: a child starts a new row when it would pass
 * the available width, and GONE children take no space. onMeasure sums the row heights and finds
 * the widest row; onLayout places each child at a running x and y.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its children out left to right, wrapping to a new row when a row is full. Children come
 * from an adapter (rebuilt whenever the adapter's data changes) or are added directly.
 */
public class FlowLayout extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Holds the adapter and the item click listener; setAdapter and setOnItemClickListener only
     * pass them on.
     */
    private final AdapterRows rows = new AdapterRows(this);

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalSpacing(float spacing) {
        // Fractions are dropped: 8.7 px becomes 8.
        this.horizontalSpacing = (int) spacing;
        requestLayout();
    }

    public void setVerticalSpacing(float spacing) {
        this.verticalSpacing = (int) spacing;
        requestLayout();
    }

    public void setAdapter(ListAdapter adapter) {
        rows.setAdapter(adapter);
    }

    /**
     * The listener receives null as the parent: this layout is not an AdapterView.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        rows.onItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width never makes a row wrap.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this layout's padding from the specs; the children's margins
            // are not counted.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A row's first child never wraps, so a child wider than maxWidth gets a row to
            // itself. With maxWidth 300, spacing 10 and children 120, 120, 80: 120, then 250, then
            // 340 > 300, so the 80 starts row two.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + cw > maxWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                // Vertical spacing goes only between rows, added when a new row begins.
                height += lineHeight + verticalSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        // The last row's height is added here, because the loop adds a row only when the next one
        // begins; with no visible children the height is just the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width; AT_MOST takes the widest row plus padding, capped at the
        // limit; UNSPECIFIED takes the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Computed from the bounds actually given, so wrapping here follows the final width, not
        // the spec seen in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Uses the same rule as onMeasure: a row's first child never wraps. x already includes
            // the trailing spacing, so x + cw matches lineWidth + spacing + cw there.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
