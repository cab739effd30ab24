package com.prinevio.xzy.view.drag;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Knows the scrolling view of the page currently shown under a DragTopLayout, so the layout can
 * tell whether that view is at its top.
 */
public class DragLayoutHelper {

    public interface DragScrollableListener {
        View getScrollableView();
    }

    private DragScrollableListener scrollableListener;

    public void setCurrentScrollableContainer(DragScrollableListener listener) {
        this.scrollableListener = listener;
    }

    /**
     * True when there is no scrolling view or it cannot scroll further up.
     */
    boolean isContentAtTop() {
        View view = scrollableListener == null ? null : scrollableListener.getScrollableView();
        return view == null || !ViewCompat.canScrollVertically(view, -1);
    }
}
