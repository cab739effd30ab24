/*
 * Removes the tag at an index from the adapter's list and invalidates the views; with no list
 * nothing happens, and an index out of range throws.
 */
package com.prinevio.xzy.adapter;

class RemoveTagAtRunnable implements Runnable {
    final SelectableTagAdapter adapter;
    final int position;

    RemoveTagAtRunnable(SelectableTagAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.tags != null) {
            adapter.tags.remove(position);
            adapter.notifyDataSetInvalidated();
        }
    }
}
