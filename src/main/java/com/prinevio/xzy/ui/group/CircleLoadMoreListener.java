/*
 * Load-more handler for the circle list: it moves page forward by one and loads it, and
 * CircleLoadCallback steps page back if that load fails.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.view.ptr.PtrListView;

class CircleLoadMoreListener implements PtrListView.OnLoadMoreListener {

    final CircleActivity activity;

    CircleLoadMoreListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadPosts();
    }
}
