package com.prinevio.xzy.adapter;

/**
 * Removes the first row equal to the given item and redraws.
 */
class RemoveItemRunnable implements Runnable {
    final BaseListAdapter adapter;
    final Object item;

    RemoveItemRunnable(BaseListAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        if (adapter.items != null && adapter.items.remove(item)) {
            adapter.notifyDataSetChanged();
        }
    }
}
