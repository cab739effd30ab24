package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Text section that shows a short plain text (collapsed) or a rich HTML text with pictures
 * (expanded); toggleContent switches between them. Pictures load through the image loader and
 * are fitted to the view's width.
 */
public class RichTextView extends TextView {

    public interface OnImageClickListener {
        void onImageClick(List images, int index);
    }

    public interface ImageInfoCallback {
        void onImageInfo(ImageInfo imageInfo);
    }

    /**
     * Size and scale hints for one picture source; -1 means no size, scaleType 1 center crop,
     * 2 center inside.
     */
    public static class ImageInfo {
        public String source;
        public int width = -1;
        public int height = -1;
        public int scaleType;
    }

    OnImageClickListener onImageClickListener;
    ImageInfoCallback imageInfoCallback;
    final Map<String, ImageInfo> imageInfoMap = new HashMap<>();
    int placeholderImage = R.drawable.views_img_placeholder;
    int errorImage = R.drawable.views_img_placeholder;
    View anchorView;
    ScrollView scrollView;
    private ImageView arrowImage;
    private final List<ImageLoadTarget> imageTargets = new ArrayList<>();
    private String richContent;
    private CharSequence normalContent;
    private boolean expanded;
    private boolean collapsible;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setArrowImage(ImageView arrowImage) {
        this.arrowImage = arrowImage;
    }

    /**
     * The page's scroll view: after collapsing, it scrolls back to the section's top.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * The section this text belongs to; its top is where the page scrolls back to.
     */
    public void setSelectView(View selectView) {
        this.anchorView = selectView;
    }

    /**
     * A collapsible text is hidden altogether while collapsed.
     */
    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
        updateVisibility();
    }

    /** HTML shown when expanded */
    public void setRichContent(String html) {
        this.richContent = html;
        if (expanded) {
            showRich();
        }
    }

    /** Plain text shown when collapsed */
    public void setNormalContent(String text) {
        this.normalContent = text;
        if (!expanded) {
            setText(text);
            updateVisibility();
        }
    }

    public void toggleContent() {
        expanded = !expanded;
        if (expanded) {
            showRich();
        } else {
            setText(normalContent);
            if (scrollView != null && anchorView != null) {
                scrollView.post(new ScrollToTopRunnable(this));
            }
        }
        if (arrowImage != null) {
            arrowImage.setRotation(expanded ? 180 : 0);
        }
        updateVisibility();
    }

    private void updateVisibility() {
        if (collapsible) {
            setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    private void showRich() {
        imageTargets.clear();
        if (TextUtils.isEmpty(richContent)) {
            setText("");
            return;
        }
        Spanned spanned = Html.fromHtml(richContent, new RichTextImageGetter(this), null);
        if (onImageClickListener == null) {
            setText(spanned);
            return;
        }
        // Each picture becomes tappable and reports its index among the pictures.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        ImageSpan[] spans = builder.getSpans(0, builder.length(), ImageSpan.class);
        List<String> images = new ArrayList<>();
        for (ImageSpan span : spans) {
            images.add(span.getSource());
        }
        for (int i = 0; i < spans.length; i++) {
            builder.setSpan(new ImageClickSpan(this, images, i), builder.getSpanStart(spans[i]),
                    builder.getSpanEnd(spans[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
    }

    final void addImageTarget(ImageLoadTarget target) {
        // The loader keeps only weak references to its targets.
        imageTargets.add(target);
    }

    private int contentWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Returned to Html at once; draws whatever picture is later put into it.
     */
    static class PlaceholderDrawable extends Drawable {
        Drawable drawable;

        void setDrawable(Drawable drawable, int width, int height) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * Puts the loaded picture, fitted to the text's width, into its placeholder and lays the
     * text out again.
     */
    class ImageLoadTarget implements Target {
        final PlaceholderDrawable placeholder;

        ImageLoadTarget(PlaceholderDrawable placeholder) {
            this.placeholder = placeholder;
        }

        private void show(Drawable drawable, int width, int height) {
            if (drawable == null || width <= 0 || height <= 0) {
                return;
            }
            int maxWidth = contentWidth();
            if (width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            placeholder.setDrawable(drawable, width, height);
            setText(getText());
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            int maxWidth = contentWidth();
            // Pictures are shown across the full width of the text.
            int height = bitmap.getHeight() * maxWidth / Math.max(1, bitmap.getWidth());
            show(new BitmapDrawable(getResources(), bitmap), maxWidth, height);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (errorDrawable != null) {
                show(errorDrawable, errorDrawable.getIntrinsicWidth(), errorDrawable.getIntrinsicHeight());
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            if (placeHolderDrawable != null) {
                show(placeHolderDrawable, placeHolderDrawable.getIntrinsicWidth(), placeHolderDrawable.getIntrinsicHeight());
            }
        }
    }
}
