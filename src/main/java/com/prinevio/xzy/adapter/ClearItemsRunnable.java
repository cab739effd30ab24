/*
 * Empties a BaseListAdapter's list in place without replacing the list object, then redraws even
 * when the list was null.
 */
package com.prinevio.xzy.adapter;

/**
 * Removes every row and redraws.
 */
class ClearItemsRunnable implements Runnable {
    final BaseListAdapter adapter;

    ClearItemsRunnable(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.items != null) {
            adapter.items.clear();
        }
        adapter.notifyDataSetChanged();
    }
}
