package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * Forwards pull-to-refresh to the order list's refresh.
 */
class RefreshListener implements PtrListView.OnRefreshListener {
    final OrderListActivity orderListActivity;

    RefreshListener(OrderListActivity activity) {
        orderListActivity = activity;
    }

    @Override
    public void onRefresh() {
        orderListActivity.refresh();
    }
}
