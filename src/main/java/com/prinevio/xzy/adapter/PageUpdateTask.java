/*
 * Replaces the page adapter's data with the given list itself, not a copy, then asks the adapter
 * to redraw.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class PageUpdateTask implements Runnable {
    final BasePageAdapter owner;
    final List data;

    PageUpdateTask(BasePageAdapter owner, List data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        this.owner.data = data;
        owner.notifyDataSetChanged();
    }
}
