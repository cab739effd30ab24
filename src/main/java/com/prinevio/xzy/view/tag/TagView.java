/*
 * A FrameLayout holding a checked flag that it shows as the selected state on itself and on its
 * first child, the tag view, then refreshes the drawable state; setting the same value again
 * changes nothing.
 */
package com.prinevio.xzy.view.tag;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Holds one tag view; its checked state is shown to the tag as the selected state.
 */
class TagView extends FrameLayout implements Checkable {
    private boolean checked;

    TagView(Context context) {
        super(context);
    }

    View getTagView() {
        return getChildAt(0);
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            setSelected(checked);
            View tag = getTagView();
            if (tag != null) {
                tag.setSelected(checked);
            }
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
