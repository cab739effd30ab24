/*
 * Runs on the UI thread for ProjectTagAdapter.setItems: appends the given list to the adapter's
 * existing items, which must already be non-null, then invalidates the views.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class AddAllTagsRunnable implements Runnable {

    final ProjectTagAdapter adapter;
    final List list;

    AddAllTagsRunnable(ProjectTagAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        adapter.items.addAll(list);
        adapter.notifyDataSetInvalidated();
    }
}
