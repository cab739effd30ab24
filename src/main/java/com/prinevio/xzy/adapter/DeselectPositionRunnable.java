/*
 * Drops a position from the adapter's selection and redraws. Because position is an Integer,
 * List.remove(Object) removes the matching value, not the element at that index, so [3, 5] with 5
 * becomes [3].
 */
package com.prinevio.xzy.adapter;

class DeselectPositionRunnable implements Runnable {
    final SelectableTagAdapter adapter;
    final Integer position;

    DeselectPositionRunnable(SelectableTagAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        adapter.selectedPositions.remove(position);
        adapter.notifyDataSetInvalidated();
    }
}
