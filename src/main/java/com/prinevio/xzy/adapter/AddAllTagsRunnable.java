package com.prinevio.xzy.adapter;

import java.util.List;

/**
 * Appends with addAll and invalidates. This requires the adapter's items to be non-null.
 */
class AddAllTagsRunnable implements Runnable {

    final TagAdapter2 adapter;
    final List list;

    AddAllTagsRunnable(TagAdapter2 adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        adapter.items.addAll(list);
        adapter.notifyDataSetInvalidated();
    }
}
