/*
 * Advances the order list's page counter and asks the presenter for that page; a failed load steps
 * the counter back in OrderListActivity.
 */
package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.view.ptr.PtrListView;

class LoadMoreListener implements PtrListView.OnLoadMoreListener {
    final OrderListActivity orderListActivity;

    LoadMoreListener(OrderListActivity activity) {
        orderListActivity = activity;
    }

    @Override
    public void onLoadMore() {
        orderListActivity.page++;
        orderListActivity.presenter.loadMoreOrders(orderListActivity.page);
    }
}
