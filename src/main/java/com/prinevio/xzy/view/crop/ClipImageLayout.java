package com.prinevio.xzy.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Shows a picture under a square frame; the picture can be moved and zoomed, and clip() returns
 * the part inside the square.
 */
public class ClipImageLayout extends FrameLayout {
    private final ClipZoomImageView zoomImageView;
    private final ClipImageBorderView borderView;
    /** space between the square and the left and right edges */
    private final int horizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        zoomImageView = new ClipZoomImageView(context);
        borderView = new ClipImageBorderView(context);
        zoomImageView.horizontalPadding = horizontalPadding;
        borderView.horizontalPadding = horizontalPadding;
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the picture file, scaled down to about the screen's size.
     */
    public void setImage(String path) {
        if (path == null) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int max = Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= max || options.outHeight / (sample * 2) >= max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            zoomImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * The part of the picture inside the square, as shown.
     */
    public Bitmap clip() {
        int width = getWidth();
        int height = getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        zoomImageView.draw(canvas);
        int size = width - 2 * horizontalPadding;
        int top = (height - size) / 2;
        return Bitmap.createBitmap(bitmap, horizontalPadding, top, size, size);
    }
}
