/*
 * Handles taps on an order row's action button by re-parsing the order status at click time. An
 * unpaid order opens ConfirmOrderActivity with a ConfirmOrderBean built from the order. A reserved
 * order does nothing, and any other status hides the row's divider and action area.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;

class PayClickListener implements View.OnClickListener {

	final OrderListAdapter adapter;

	final OrderBean order;

	final OrderListAdapter.ViewHolder holder;

	PayClickListener(OrderListAdapter adapter, OrderBean order, OrderListAdapter.ViewHolder holder){
		this.adapter = adapter;
		this.order = order;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		// Uses the same parse as updateActions, so a non-numeric status throws
		// NumberFormatException here too.
		int status = Integer.parseInt(order.status);
		switch (status){
			case OrderListAdapter.STATUS_UNPAID:
				ConfirmOrderBean confirmBean = new ConfirmOrderBean(order.shopImg,order.orderId,order.price, order.shopName, order.id);
				IntentUtils.startActivity(adapter.getActivity(), ConfirmOrderActivity.class, ConfirmOrderActivity.makeArguments(confirmBean, "other"));
				break;
			case OrderListAdapter.STATUS_RESERVED:
				break;
			default:
				holder.divider.setVisibility(View.GONE);
				holder.actionLayout.setVisibility(View.GONE);
				break;
		}
	}
}
