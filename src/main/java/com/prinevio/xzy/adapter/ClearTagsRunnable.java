/*
 * Empties a ProjectTagAdapter's items on the UI thread, for clearItems; with no list yet it only
 * invalidates the views.
 */
package com.prinevio.xzy.adapter;

class ClearTagsRunnable implements Runnable {

    final ProjectTagAdapter adapter;

    ClearTagsRunnable(ProjectTagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.items != null) {
            adapter.items.clear();
        }
        adapter.notifyDataSetInvalidated();
    }
}
