/*
 * Shows the logged-in user's orders in a paged pull-to-refresh list. Listener classes in this
 * package write the shared page field and call the presenter directly. The presenter answers
 * through OrderListViewContract: a first page replaces the adapter's items and a further page
 * appends to them. Without a login the screen starts login first, and it builds the adapter and
 * presenter only once login returns RESULT_OK; any other login result closes it.
 */
package com.prinevio.xzy.ui.person.order;

import android.content.Intent;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.OrderListAdapter;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.presenter.order.OrderListPresenter;
import com.prinevio.xzy.presenter.order.OrderListViewContract;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

public class OrderListActivity extends BaseActivity implements OrderListViewContract {

    /**
     * Request code for the login screen; onActivityResult reruns initData when it returns
     * RESULT_OK.
     */
    private static final int REQUEST_LOGIN = 1;

    private PtrListView listView;

    private OrderListAdapter adapter;

    /**
     * Null until the user is logged in; the refresh and load-more listeners call it directly.
     */
    OrderListPresenter presenter;

    /**
     * Page last requested, starting at 1: refresh resets it to 1, load-more adds one, and a failed
     * load-more subtracts one again.
     */
    int page;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_order_list);
        setTitle(R.string.my_orders);
        setBackButton();
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        AppUtils.setupListView(this, listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!AppUtils.isLogin()) {
            AppUtils.startLogin(this, REQUEST_LOGIN);
        } else {
            adapter = new OrderListAdapter(this);
            listView.setAdapter(adapter);
            presenter = new OrderListPresenter(this, this);
            // The full-screen loading view shown here is hidden by onFinish, which onOrdersLoaded
            // calls.
            showLoading();
            page = 1;
            presenter.loadOrders(page);
        }
    }

    void openOrderDetail(int pos) {
        // The adapter stays null when the user is not logged in, so taps then do nothing.
        if (adapter != null) {
            OrderBean bean = adapter.getItem(pos);
            WebActivity.start(this, "订单详情", bean.url);
        }
    }

    @Override
    public void onOrdersLoaded(List<OrderBean> orders) {
        onFinish();
        // Both spinners stop, because page 1 arrives here after either the first load or a
        // pull-to-refresh.
        listView.refreshComplete();
        listView.loadMoreComplete();
        adapter.setItems(orders);
    }

    @Override
    public void onMoreOrdersLoaded(List<OrderBean> orders) {
        // onFinish is not called here, because the full-screen loading view is shown only for the
        // first load.
        listView.refreshComplete();
        listView.loadMoreComplete();
        adapter.addItems(orders);
    }

    @Override
    public void onLoadMoreEnabled(boolean able) {
        listView.setLoadMoreEnable(able);
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    @Override
    public void onRequestFailed(String code, String message) {
        // Both spinners stop. Only a failed first page shows the empty view. A failed load-more
        // keeps the items already shown, and the next load-more asks for the same page again.
        listView.refreshComplete();
        listView.loadMoreComplete();
        if (page == 1) {
            showFailView("您还没有任何购美记录", 0);
        } else {
            page--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                // A null bundle makes this a fresh first load after login.
                initData(null);
            } else {
                // Leaving the login screen without logging in closes the order list as well.
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
