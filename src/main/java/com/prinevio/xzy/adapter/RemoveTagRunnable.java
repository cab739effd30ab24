/*
 * Removes the tag at an index from a ProjectTagAdapter on the UI thread, for removeItem; does
 * nothing, not even invalidate, while items is null.
 */
package com.prinevio.xzy.adapter;

class RemoveTagRunnable implements Runnable {

    final ProjectTagAdapter adapter;
    final int index;

    RemoveTagRunnable(ProjectTagAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void run() {
        if (adapter.items != null) {
            adapter.items.remove(index);
            adapter.notifyDataSetInvalidated();
        }
    }
}
