package com.prinevio.xzy.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends the given rows after the current ones and redraws. A null list adds nothing.
 */
class AddItemsRunnable implements Runnable {
    final BaseListAdapter adapter;
    final List items;

    AddItemsRunnable(BaseListAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        if (items != null) {
            adapter.items.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }
}
