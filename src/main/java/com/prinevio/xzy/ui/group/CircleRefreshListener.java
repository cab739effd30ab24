/*
 * Pull-to-refresh handler for the circle list. page resets to 1 before loadPosts, so
 * CircleLoadCallback replaces the list rather than appending.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.view.ptr.PtrListView;

class CircleRefreshListener implements PtrListView.OnRefreshListener {

    final CircleActivity activity;

    CircleRefreshListener(CircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadPosts();
    }
}
