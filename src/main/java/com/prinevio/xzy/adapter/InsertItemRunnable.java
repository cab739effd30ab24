package com.prinevio.xzy.adapter;

import java.util.ArrayList;

/**
 * Inserts a row at the given index (an index past the end appends) and redraws.
 */
class InsertItemRunnable implements Runnable {
    final BaseListAdapter adapter;
    final int index;
    final Object item;

    InsertItemRunnable(BaseListAdapter adapter, int index, Object item) {
        this.adapter = adapter;
        this.index = index;
        this.item = item;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        adapter.items.add(Math.max(0, Math.min(index, adapter.items.size())), item);
        adapter.notifyDataSetChanged();
    }
}
