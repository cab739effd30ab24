package com.prinevio.xzy.adapter;

/**
 * Removes the row at the given position, if there is one, and redraws.
 */
class RemoveItemAtRunnable implements Runnable {
    final BaseListAdapter adapter;
    final int position;

    RemoveItemAtRunnable(BaseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.items != null && position >= 0 && position < adapter.items.size()) {
            adapter.items.remove(position);
            adapter.notifyDataSetChanged();
        }
    }
}
