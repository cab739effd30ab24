/*
 * Requests one page of the current user's orders through AppApi.getOrderList and sends the result
 * to an OrderListViewContract. Each request carries an OrderListCallback holding this presenter
 * and a flag: false for a first page that replaces the list, true for a later page that is
 * appended. The package-private methods below take the outcome and decide what the view is told.
 */
package com.prinevio.xzy.presenter.order;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;

import java.util.List;

/**
 * 分页取当前用户的订单
 */
public class OrderListPresenter {
    final Context context;
    private OrderListViewContract view;

    public OrderListPresenter(Context context, OrderListViewContract view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 第一页，替换列表
     */
    public void loadOrders(int page) {
        AppApi.getOrderList(context, page, new OrderListCallback(this, false));
    }

    /**
     * 下一页，追加到列表
     */
    public void loadMoreOrders(int page) {
        AppApi.getOrderList(context, page, new OrderListCallback(this, true));
    }

    void onOrdersLoaded(BaseBean<List<OrderBean>> body, boolean more) {
        List<OrderBean> orders = body.data;
        if (more) {
            view.onMoreOrdersLoaded(orders);
        } else {
            view.onOrdersLoaded(orders);
        }
        // Load-more stays on only when the page was full. With body.limit 10, a page of 10 orders
        // enables it and a page of 7 disables it.
        view.onLoadMoreEnabled(CollectionUtils.size(orders) >= body.limit);
        // Only an empty first page is reported as a failure, with body.info as the message. An
        // empty later page just turns load-more off.
        if (!more && CollectionUtils.isEmpty(orders)) {
            // 还没有订单：第一页显示空页面
            view.onRequestFailed(body.code, body.info);
        }
    }

    /**
     * The loading state ends first, then the message is shown as a toast and passed to the view.
     */
    void onLoadFailed(String code, String message) {
        view.onFinish();
        ToastUtils.show(context, message);
        view.onRequestFailed(code, message);
    }

    void onNetworkFailed() {
        // A network failure has no server code, so an empty code goes with the network error text.
        onLoadFailed("", context.getString(R.string.net_error_info));
    }
}
