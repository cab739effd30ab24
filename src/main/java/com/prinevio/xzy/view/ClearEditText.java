/*
 * Keeps the clear drawable in the right compound slot only while the field has text. The
 * constructor and ClearIconWatcher call updateClearIcon after each edit. onTouchEvent treats a
 * lift over that slot as a request to clear.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.prinevio.xzy.R;

/**
 * EditText with a clear mark at its right end, shown while it holds text; a tap on it empties the
 * field.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = getResources().getDrawable(R.drawable.views_ic_clear);
        // setCompoundDrawables uses bounds as given, so they must be set before the drawable is
        // shown.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new ClearIconWatcher(this));
        updateClearIcon();
    }

    final void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 ? clearDrawable : null;
        // Left, top and bottom drawables are kept; any right drawable set from XML or code is
        // replaced here.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is checked, so a press that starts elsewhere and ends on the icon also
        // clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon's touch area runs from where the total right padding begins (drawable plus
            // its padding) to the inner edge of the plain right padding.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() >= start && event.getX() <= getWidth() - getPaddingRight()) {
                // setText triggers the watcher, which hides the icon again. Returning true keeps
                // the lift from reaching the normal EditText handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
