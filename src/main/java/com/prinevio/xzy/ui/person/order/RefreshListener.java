package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * Forwards pull-to-refresh to the order list: back to page 1 and reload it.
 */
class RefreshListener implements PtrListView.OnRefreshListener {
    final OrderListActivity orderListActivity;

    RefreshListener(OrderListActivity activity) {
        orderListActivity = activity;
    }

    @Override
    public void onRefresh() {
        orderListActivity.page = 1;
        orderListActivity.presenter.loadOrders(orderListActivity.page);
    }
}
