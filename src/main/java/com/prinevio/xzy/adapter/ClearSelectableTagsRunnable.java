/*
 * Empties the adapter's tag list if one exists, then invalidates the views; the selected positions
 * are left unchanged.
 */
package com.prinevio.xzy.adapter;

class ClearSelectableTagsRunnable implements Runnable {
    final SelectableTagAdapter adapter;

    ClearSelectableTagsRunnable(SelectableTagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.tags != null) {
            adapter.tags.clear();
        }

        adapter.notifyDataSetInvalidated();
    }
}
