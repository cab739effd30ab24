/*
 * For ProjectTagAdapter.addItems: with no items yet the adapter adopts the given list itself, so
 * later edits change the caller's list; otherwise the list is appended. Views are then
 * invalidated.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class SetOrAddTagsRunnable implements Runnable {

    final ProjectTagAdapter adapter;
    final List list;

    SetOrAddTagsRunnable(ProjectTagAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        if (adapter.items == null) {
            adapter.items = list;
        } else {
            adapter.items.addAll(list);
        }
        adapter.notifyDataSetInvalidated();
    }
}
