/*
 * Marks a row position as selected in a SelectableTagAdapter and redraws it; it is queued by
 * selectPosition onto the UI thread.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.common.util.LogUtils;

class SelectPositionRunnable implements Runnable {
    final SelectableTagAdapter adapter;
    final int position;

    SelectPositionRunnable(SelectableTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // The contains check keeps each position at most once, and the log and the redraw happen
        // only when the position is new.
        if (!adapter.selectedPositions.contains(position)) {
            adapter.selectedPositions.add(position);
            LogUtils.log("setSelPos:" + adapter.selectedPositions);
            adapter.notifyDataSetInvalidated();
        }
    }
}
