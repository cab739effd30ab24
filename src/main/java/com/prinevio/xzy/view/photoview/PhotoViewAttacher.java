/*
 * Keeps three matrices for one ImageView: baseMatrix fits the drawable into the view, suppMatrix
 * holds the user's zoom and pan, and drawMatrix is their product, which the view draws with. Every
 * touch first feeds the tap, scale and finger detectors. Pinches and double taps change suppMatrix
 * through scaleTo, one-finger drags translate it, and each change passes through apply, which
 * pulls the picture back into bounds. update must run after the drawable or the view size changes.
 */
package com.prinevio.xzy.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.prinevio.xzy.view.FingerCentre;

/**
 * Zoom behaviour of a PhotoView: the picture fits the view; two fingers or a double tap zoom it,
 * one finger moves a zoomed picture (a pager takes over at the picture's edge), and a single tap
 * goes to the view-tap listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    /** View tap: the view and where it was tapped */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Zoom factors are relative to the fitted picture: 1 is fit, and 3 is the deepest a pinch
     * reaches.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final FingerCentre fingers = new FingerCentre();
    OnViewTapListener viewTapListener;

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        gestureDetector = new GestureDetector(imageView.getContext(), new PhotoTapListener(this));
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /**
     * Fits the picture into the view again and drops the zoom.
     */
    void update() {
        Drawable d = imageView.getDrawable();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable or a zero size the base stays identity until a later update.
        if (d != null && width > 0 && height > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            // CENTER keeps the aspect ratio: a 400x200 picture in a 200x200 view is scaled by 0.5
            // to 200x100 and placed 50 px down.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Only uniform postScale and postTranslate touch suppMatrix, so its x scale is the zoom
     * factor.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Maps the drawable's own bounds through base then supp, giving where the picture sits in the
     * view.
     */
    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        RectF rect = new RectF();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            drawMatrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Keeps the picture centred where it is smaller than the view and without gaps where it is
     * larger.
     */
    private void checkBounds() {
        RectF rect = displayRect();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        // Example: a 100 px wide picture at left 10 in a 300 px view moves by (300-100)/2-10 = 90,
        // to left 100.
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private void apply() {
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(drawMatrix);
    }

    private void scaleTo(float target, float focusX, float focusY) {
        // Turns an absolute zoom into a relative step, e.g. from 2 to 3 scales by 1.5 about the
        // focus point.
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    final void onTap(float x, float y) {
        if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, x, y);
        }
    }

    final void onDoubleTap(float x, float y) {
        // Above 1 (the 0.01 margin absorbs float error) a double tap returns to fit; otherwise it
        // zooms to 2 around the tap.
        scaleTo(getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE, x, y);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Clamps the pinch to 1..3, e.g. zoom 2.5 times factor 1.4 gives 3.5, held at 3.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
        scaleTo(target, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable the touch is left to the view's own handling.
        if (imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = imageView.getParent();
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        fingers.onTouchEvent(event);
        int count = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A zoomed picture keeps the finger from the pager until its edge is reached.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // At fit a single finger does nothing here, so a pager can swipe; two fingers
                // still pan during a pinch.
                if (getScale() > 1.01f || count > 1) {
                    float dx = fingers.dx();
                    RectF before = displayRect();
                    suppMatrix.postTranslate(dx, fingers.dy());
                    apply();
                    RectF after = displayRect();
                    // A drag counts as at the edge when bounds-checking swallowed more than half
                    // of it, e.g. dx 20 px but left moved only 5; the parent may then take over to
                    // page.
                    boolean atEdge = count == 1 && Math.abs(after.left - before.left) < Math.abs(dx) / 2;
                    if (parent != null && atEdge && !scaleDetector.isInProgress()) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
