/*
 * Draws a column of 27 labels, "#" then A to Z, in equal rows and turns touches on it into letter
 * picks. onTouchEvent maps the finger's height to a row and stores it in choose. Only when the row
 * changes does it tell the listener and the tip view and redraw, and onDraw paints that row with
 * the accent paint. Lifting or cancelling clears choose and hides the tip view, so touching the
 * same letter again reports it anew.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * Column of initials beside a list. Touching or sliding over a letter reports it and shows it in
 * the tip view until the finger is lifted.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Row order on screen; choose holds an index into this array.
     */
    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private TextView tipView;
    /**
     * Row under the finger, or -1 while no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint choosePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(context.getResources().getColor(R.color.views_text_light));
        // Copies size, alignment and antialiasing from paint, so the chosen row differs only in
        // colour and bold.
        choosePaint.set(paint);
        choosePaint.setColor(context.getResources().getColor(R.color.views_accent));
        choosePaint.setFakeBoldText(true);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The view that shows the touched letter in large print while the finger is down.
     */
    public void setTextView(TextView tipView) {
        this.tipView = tipView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            Paint p = i == choose ? choosePaint : paint;
            // Centres the text in row i: ascent is negative, so subtracting half of descent plus
            // ascent pushes the baseline down by half the glyph height.
            float y = rowHeight * i + rowHeight / 2 - (p.descent() + p.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch height to a row, e.g. height 540 and y 100 give 100 / 540 * 27 = 5, which
        // is "E".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (tipView != null) {
                    tipView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            // ACTION_DOWN also lands here, so a first touch reports its letter at once; heights
            // outside the rows change nothing, but the event is still consumed.
            default:
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (tipView != null) {
                        tipView.setText(LETTERS[index]);
                        tipView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                return true;
        }
    }
}
