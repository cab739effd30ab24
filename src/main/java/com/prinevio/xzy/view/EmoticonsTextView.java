/*
 * Passes every setText through EmojiSpans.apply with the view's current text size, so codes show
 * as pictures scaled to that size. Text set before a later size change keeps the older picture
 * size.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shows emoji codes in its text as pictures.
 */
public class EmoticonsTextView extends TextView {

    public EmoticonsTextView(Context context) {
        super(context);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(EmojiSpans.apply(getContext(), text, getTextSize()), type);
    }
}
