/*
 * Installs the given list as the adapter's tag list when none exists, or otherwise appends its
 * items, then invalidates the views. The first list is adopted by reference, not copied.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class SetOrAppendTagsRunnable implements Runnable {
    final SelectableTagAdapter adapter;
    final List items;

    SetOrAppendTagsRunnable(SelectableTagAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        if (adapter.tags == null) {
            adapter.tags = items;
        } else {
            adapter.tags.addAll(items);
        }

        adapter.notifyDataSetInvalidated();
    }
}
