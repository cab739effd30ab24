/*
 * Callbacks that OrderListPresenter drives: replacing or appending a page of orders, switching
 * load-more, ending loading and reporting a failure with code and message.
 */
package com.prinevio.xzy.presenter.order;

import com.prinevio.xzy.bean.OrderBean;

import java.util.List;

/**
 * 我的订单列表页
 */
public interface OrderListViewContract {
    /**
     * 第一页，替换列表
     */
    void onOrdersLoaded(List<OrderBean> orders);

    /**
     * 后面的页，追加到列表
     */
    void onMoreOrdersLoaded(List<OrderBean> orders);

    void onLoadMoreEnabled(boolean able);

    void onFinish();

    void onRequestFailed(String code, String message);
}
