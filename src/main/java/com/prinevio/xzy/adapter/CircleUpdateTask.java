/*
 * Run on the UI thread by CirclePageAdapter.setData, it installs the new tag list and calls
 * notifyDataSetChanged so the tag pages rebuild.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class CircleUpdateTask implements Runnable {
    final CirclePageAdapter owner;
    final List data;

    CircleUpdateTask(CirclePageAdapter owner, List data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        this.owner.tags = data;
        owner.notifyDataSetChanged();
    }
}
