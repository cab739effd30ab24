package com.prinevio.xzy.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces all rows with a copy of the given list (null leaves no rows) and redraws.
 */
class SetItemsRunnable implements Runnable {
    final BaseListAdapter adapter;
    final List items;

    SetItemsRunnable(BaseListAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        adapter.items = items == null ? null : new ArrayList(items);
        adapter.notifyDataSetChanged();
    }
}
