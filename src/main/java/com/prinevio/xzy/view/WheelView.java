/*
 * Keeps the wheel as one float, position, counted in rows. Drawing offsets each row by its
 * distance from position, and the selected row is position rounded and clamped to the data. Drags
 * change position through moveTo, which reports onSelecting when the rounded row changes. On
 * release settleTo animates to a whole row, and the animation's end calls onSettled, which reports
 * onEndSelect. stopSettle runs before each other change to position, so an old snap can't
 * overwrite it.
 */
package com.prinevio.xzy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.prinevio.xzy.R;

import java.util.ArrayList;

/**
 * Vertical wheel of texts; the row in the middle is the selected one. Dragging turns the wheel,
 * and when it comes to rest it snaps to a row and reports it through OnSelectListener.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        /** The wheel came to rest on this row. */
        void onEndSelect(int id, String text);

        /** The middle row changed while the wheel turns. */
        void onSelecting(int id, String text);
    }

    /**
     * Rows the measured height fits; onDraw also uses half of it, rounded down to 2, for the rows
     * on each side of the middle.
     */
    private static final int VISIBLE_ROWS = 5;

    private ArrayList<String> data = new ArrayList<>();
    /** Continuous row position of the middle line; its rounded value is the selected row */
    float position;
    /**
     * Last row sent to onSelecting or set by setData or setDefault, so a row is reported only when
     * the middle row changes.
     */
    int lastReported = -1;
    OnSelectListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 40 dp in pixels: the height of one row and the unit a drag is divided by.
     */
    private final float rowHeight;
    private float lastY;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(context.getResources().getColor(R.color.views_text_light));
        selectedPaint.setTextSize(textSize * 1.2f);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(context.getResources().getColor(R.color.views_text_dark));
        linePaint.setColor(context.getResources().getColor(R.color.views_divider));
    }

    /**
     * Shows these rows with the first one selected. The list is copied.
     */
    public void setData(ArrayList<String> data) {
        this.data = new ArrayList<>(data);
        stopSettle();
        position = 0;
        // Set to 0 so a drag that stays on the first row does not send it to onSelecting.
        lastReported = 0;
        invalidate();
    }

    /**
     * Selects a row without reporting it. An index outside the rows is ignored.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        stopSettle();
        position = index;
        lastReported = index;
        invalidate();
    }

    public String getSelectedText() {
        int index = getSelectedIndex();
        // With no rows the selected text is the empty string.
        return index < 0 ? "" : data.get(index);
    }

    final int getSelectedIndex() {
        if (data.isEmpty()) {
            return -1;
        }
        // position can lie from -0.5 to size - 0.5; Math.round(-0.5f) is 0 and rounding size - 0.5
        // gives size, so the clamp keeps the index inside the list.
        return Math.max(0, Math.min(data.size() - 1, Math.round(position)));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows, e.g. 40 dp at density 2 gives 5 * 80 = 400 px plus padding;
        // resolveSize still lets the parent limit it.
        int height = (int) (rowHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, linePaint);
        int selected = getSelectedIndex();
        // Draws one row beyond the visible half on each side so partly shown rows appear, e.g.
        // position 3.4 gives rows 0 to 7, then clamped to the list.
        int first = Math.max(0, (int) Math.floor(position) - VISIBLE_ROWS / 2 - 1);
        int last = Math.min(data.size() - 1, (int) Math.ceil(position) + VISIBLE_ROWS / 2 + 1);
        for (int i = first; i <= last; i++) {
            Paint paint = i == selected ? selectedPaint : textPaint;
            float y = centerY + (i - position) * rowHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(i), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettle();
                lastY = event.getY();
                // Stops scrolling parents from taking the vertical drag away.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down by one row height lowers position by one, bringing the earlier row
                // to the middle.
                moveTo(position - (event.getY() - lastY) / rowHeight);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fling turns on about a quarter second's worth of its speed.
                int target = Math.round(position - velocity * 0.25f / rowHeight);
                settleTo(Math.max(0, Math.min(data.size() - 1, target)));
                return true;
        }
        return super.onTouchEvent(event);
    }

    final void moveTo(float newPosition) {
        // Allows half a row of overshoot past each end, which the release then snaps back.
        position = Math.max(-0.5f, Math.min(data.size() - 0.5f, newPosition));
        int selected = getSelectedIndex();
        if (selected != lastReported) {
            lastReported = selected;
            if (listener != null) {
                listener.onSelecting(selected, data.get(selected));
            }
        }
        invalidate();
    }

    private void settleTo(int target) {
        stopSettle();
        // 120 ms plus 40 ms per row to travel, capped at 600 ms, e.g. 5 rows take 320 ms and 12
        // rows reach the cap.
        long duration = (long) Math.min(600, 120 + Math.abs(target - position) * 40);
        settleAnimator = ValueAnimator.ofFloat(position, target);
        settleAnimator.setDuration(duration);
        WheelSettleListener settleListener = new WheelSettleListener(this, target);
        settleAnimator.addUpdateListener(settleListener);
        settleAnimator.addListener(settleListener);
        settleAnimator.start();
    }

    final void onSettled(int target) {
        position = target;
        invalidate();
        if (listener != null) {
            listener.onEndSelect(target, data.get(target));
        }
    }

    private void stopSettle() {
        if (settleAnimator != null) {
            // Listeners go before cancel, because cancel also ends the animation and would
            // otherwise call onSettled with a target the new gesture or data has replaced.
            settleAnimator.removeAllListeners();
            settleAnimator.removeAllUpdateListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }
}
