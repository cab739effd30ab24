package com.prinevio.xzy.adapter;

import java.util.ArrayList;

/**
 * Appends one row, creating the list on the first add, and redraws.
 */
class AddItemRunnable implements Runnable {
    final BaseListAdapter adapter;
    final Object item;

    AddItemRunnable(BaseListAdapter adapter, Object item) {
        this.adapter = adapter;
        this.item = item;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        adapter.items.add(item);
        adapter.notifyDataSetChanged();
    }
}
