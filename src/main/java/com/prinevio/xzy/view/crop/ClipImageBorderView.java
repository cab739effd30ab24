/*
 * Draws the crop overlay: four shaded rectangles around a centred square and a 1 dp white outline
 * on it. The square is the view's width less horizontalPadding on each side, which ClipImageLayout
 * sets.
 */
package com.prinevio.xzy.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * Dims everything outside the centred square and draws the square's border.
 */
class ClipImageBorderView extends View {
    int horizontalPadding;
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ClipImageBorderView(Context context) {
        super(context);
        shadePaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int size = width - 2 * horizontalPadding;
        // Centres the square vertically, e.g. width 1080 and padding 40 give size 1000, and height
        // 1920 gives top 460.
        int top = (height - size) / 2;
        // Top and bottom bands span the full width and the side bands only the square's height, so
        // no area is shaded twice.
        canvas.drawRect(0, 0, width, top, shadePaint);
        canvas.drawRect(0, top + size, width, height, shadePaint);
        canvas.drawRect(0, top, horizontalPadding, top + size, shadePaint);
        canvas.drawRect(width - horizontalPadding, top, width, top + size, shadePaint);
        canvas.drawRect(horizontalPadding, top, width - horizontalPadding, top + size, borderPaint);
    }
}
