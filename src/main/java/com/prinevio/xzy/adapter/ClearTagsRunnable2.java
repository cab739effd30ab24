package com.prinevio.xzy.adapter;

class ClearTagsRunnable2 implements Runnable {
    final TagListAdapter2 adapter;

    ClearTagsRunnable2(TagListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Only the tags are cleared; selectedPositions stays as it is. The list redraws even when
        // tags was null.
        if (adapter.tags != null) {
            adapter.tags.clear();
        }

        adapter.notifyDataSetInvalidated();
    }
}
