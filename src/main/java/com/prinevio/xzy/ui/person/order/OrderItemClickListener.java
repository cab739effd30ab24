/*
 * Sends a tapped order row's position to OrderListActivity, which opens that order's detail page
 * only if its adapter exists.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListActivity orderListActivity;

    OrderItemClickListener(OrderListActivity activity) {
        orderListActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        orderListActivity.openOrderDetail(pos);
    }
}
