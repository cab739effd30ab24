/*
 * Clips the image view's drawing to a rounded rectangle with 6 dp corners, rebuilt from the
 * current size on every draw.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView whose picture is drawn with rounded corners.
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        // Only the picture drawn by super.onDraw is clipped; the background is drawn before onDraw
        // and keeps square corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring removes the clip, so what is drawn after onDraw, such as scroll bars, is not
        // cut.
        canvas.restoreToCount(save);
    }
}
