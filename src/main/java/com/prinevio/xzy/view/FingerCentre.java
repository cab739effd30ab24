package com.prinevio.xzy.view;

import android.view.MotionEvent;

/**
 * Follows the centre of all fingers on a view, so that a picture moves with one finger or several:
 * after each event dx() and dy() tell how far the centre went since the last move (0 when the
 * count of fingers changed).
 */
public final class FingerCentre {
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    private float dx;
    private float dy;

    /**
     * Reads one touch event.
     */
    public void onTouchEvent(MotionEvent event) {
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        dx = x - lastX;
        dy = y - lastY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
        }
    }

    public float dx() {
        return dx;
    }

    public float dy() {
        return dy;
    }
}
