/*
 * Holds the picture's placement in one Matrix and applies it with setImageMatrix after each
 * change. After layout, fitToSquare scales each new bitmap to the smallest size covering the
 * square. Pinches then scale it between that size and four times it, moves shift it, and
 * keepSquareCovered pulls its edges back over the square after both. The square matches the one
 * ClipImageBorderView draws through the shared horizontalPadding.
 */
package com.prinevio.xzy.view.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.prinevio.xzy.view.FingerCentre;

/**
 * The picture under the crop square: one finger moves it, two fingers zoom it. It always covers
 * the square.
 */
class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_SCALE_FACTOR = 4f;

    int horizontalPadding;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final FingerCentre fingers = new FingerCentre();
    private float minScale;
    private boolean initialized;

    ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public void setImageBitmap(android.graphics.Bitmap bm) {
        super.setImageBitmap(bm);
        // Cleared so the next layout fits the new bitmap; requestLayout makes that layout happen.
        initialized = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fitting needs the view's width for the square, so it waits for a layout with a width.
        if (!initialized && getDrawable() != null && getWidth() > 0) {
            initialized = true;
            fitToSquare();
        }
    }

    private int squareSize() {
        return getWidth() - 2 * horizontalPadding;
    }

    /**
     * Scales the picture so that it just covers the square, centred.
     */
    private void fitToSquare() {
        Drawable d = getDrawable();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        int size = squareSize();
        // The larger ratio makes the short side fill the square, e.g. a 2000 by 1000 picture and a
        // 1000 px square give max(0.5, 1.0) = 1.0.
        minScale = Math.max(size / (float) dw, size / (float) dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate((getWidth() - dw * minScale) / 2f, (getHeight() - dh * minScale) / 2f);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Every scale here uses one factor for both axes, so the x scale stands for both.
        return values[Matrix.MSCALE_X];
    }

    private RectF imageRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the picture's own bounds into view pixels through the current matrix.
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Moves the picture back so that no gap shows inside the square.
     */
    private void keepSquareCovered() {
        RectF rect = imageRect();
        int size = squareSize();
        float squareLeft = horizontalPadding;
        float squareTop = (getHeight() - size) / 2f;
        float dx = 0;
        float dy = 0;
        // The scale stays at least minScale, so the picture is at least as large as the square and
        // only one side per axis can show a gap.
        if (rect.left > squareLeft) {
            dx = squareLeft - rect.left;
        } else if (rect.right < squareLeft + size) {
            dx = squareLeft + size - rect.right;
        }
        if (rect.top > squareTop) {
            dy = squareTop - rect.top;
        } else if (rect.bottom < squareTop + size) {
            dy = squareTop + size - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = currentScale();
        float factor = detector.getScaleFactor();
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_FACTOR, scale * factor));
        // Recomputes the factor from the clamped scale so the limits are met exactly, e.g. scale
        // 1.0, minScale 1.0 and a pinch factor 0.8 give factor 1.0, no change.
        factor = target / scale;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepSquareCovered();
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector send onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The move follows the centre of all fingers.
        fingers.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moves apply during a pinch as well; keepSquareCovered then corrects the combined
            // result.
            matrix.postTranslate(fingers.dx(), fingers.dy());
            keepSquareCovered();
            setImageMatrix(matrix);
        }
        // Consumes every event so later moves and extra pointers keep arriving.
        return true;
    }
}
