/*
 * Appends a batch of tags to a SelectableTagAdapter's list and invalidates its views; it expects
 * that list to exist already and runs through addTags on the UI thread.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class AppendTagsRunnable implements Runnable {
    final SelectableTagAdapter adapter;
    final List items;

    AppendTagsRunnable(SelectableTagAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void run() {
        adapter.tags.addAll(items);
        adapter.notifyDataSetInvalidated();
    }
}
