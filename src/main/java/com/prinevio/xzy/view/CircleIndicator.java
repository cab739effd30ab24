/*
 * Draws one dot per page, with a 3 dp radius and gaps of three radii. setViewPager adds a page
 * listener and calls syncWithPager. syncWithPager moves the data observer when the pager's adapter
 * has changed and resets count and position through initIndicators. setPosition only moves the
 * highlight within the current count.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.prinevio.xzy.R;

/**
 * Row of dots for a pager: the current page's dot is filled with the accent colour. Either follows
 * a ViewPager (setViewPager) or is driven by hand (initIndicators / setPosition).
 */
public class CircleIndicator extends View {
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    int count;
    int position;
    ViewPager viewPager;
    private PagerAdapter observedAdapter;
    /**
     * Registered on at most one adapter at a time, the one held in observedAdapter.
     */
    private final IndicatorDataObserver dataObserver = new IndicatorDataObserver(this);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        // Gap between neighbouring dots: at 3 dp on a density-2 screen the radius is 6 px and the
        // spacing 18 px.
        spacing = radius * 3;
        normalPaint.setColor(context.getResources().getColor(R.color.views_indicator_normal));
        selectedPaint.setColor(context.getResources().getColor(R.color.views_accent));
    }

    /**
     * Follows the pager's page changes and its adapter's page count.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new IndicatorPageListener(this));
        // The pager's adapter should be set before this call for the dots to appear at once; a
        // null adapter gives zero dots.
        syncWithPager();
    }

    final void syncWithPager() {
        PagerAdapter adapter = viewPager.getAdapter();
        // The observer is moved only when the adapter changes, so repeated syncs do not register
        // it twice on the same adapter.
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(dataObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(dataObserver);
            }
        }
        // The pager's current item may be out of range for the new count; initIndicators clamps
        // it.
        initIndicators(adapter == null ? 0 : adapter.getCount(), viewPager.getCurrentItem());
    }

    public void initIndicators(int count, int position) {
        this.count = count;
        // Clamps to 0..count-1: with count 5, position 7 gives 4 and position -2 gives 0; count 0
        // forces 0.
        this.position = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        // requestLayout is needed because the measured width depends on count.
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        // Out-of-range positions are ignored, not clamped as initIndicators clamps them.
        if (position >= 0 && position < count) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content width is count diameters plus count-1 gaps: with a 6 px radius and 4 dots, 4*12
        // + 3*18 = 102 px before padding; count 0 gives 0.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one dot or none nothing is drawn, though one dot still measures as 2*radius wide.
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * spacing;
        // Centres the row in the full view width, ignoring padding; x is the first dot's centre.
        // With width 200 and total 102, x = 49 + 6 = 55.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == position ? selectedPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }
}
