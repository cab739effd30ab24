/*
 * Checks the order list for user 1, with six orders submitted and the first one marked paid on the
 * test server. The screen is opened from the me tab, and the test then checks five rows on page 1
 * and a sixth after a load-more that retries once it has failed. It also checks the status and
 * button texts, what a row and the pay button open, and that pull to refresh shows a change made
 * on the server. The paid order, submitted first, ends up at position 5 of 6, so the list runs
 * newest first. A second test checks the login gate.
 */
package com.prinevio.xzy.ui.person.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.OrderListAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.person.PersonTestSupport;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * My orders: login first, paging, pull to refresh, the order page, pay an unpaid order.
 */
public class OrderListTest extends PersonTestSupport {

    /**
     * Submits one order for the given goods id and returns the response data, which later equals
     * the order's orderId.
     */
    private String order(String goodsId) {
        BaseBean<String> answer = call(cb -> AppApi.submitOrder(app, goodsId, "1", null, null, "0", null, cb));
        return answer.data;
    }

    @Test
    public void ordersAfterLogin() {
        login("13800000001", "123456");
        String paid = order("1");
        // Five more orders make six in all: five on page 1 and one on page 2.
        for (String goods : new String[] {"4", "6", "1", "4", "6"}) {
            order(goods);
        }
        // This changes only the server's record, so the screen shows it only once it loads this
        // order.
        server.markOrderPaid(paid);

        HomeActivity home = openMeTab();
        waitForText(home, "我的订单");
        tap(home, R.id.ll_order);
        OrderListActivity orders = open(started(OrderListActivity.class));
        PtrListView list = (PtrListView) orders.findViewById(R.id.listview);
        // The list's adapter is wrapped, so the OrderListAdapter is taken out of the
        // HeaderViewListAdapter.
        OrderListAdapter adapter = (OrderListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitUntil("first page", () -> adapter.getCount() == 5);
        waitForText(orders, "待付款");

        // a failed load-more is asked for again by the next one
        serverDown();
        tapLoadMore(list);
        waitForNetwork();
        serverUp();
        tapLoadMore(list);
        waitUntil("second page", () -> adapter.getCount() == 6);
        OrderBean last = adapter.getItem(5);
        // With newest first and six orders, the first order submitted lands at index 5.
        assertEquals(paid, last.orderId);
        View paidRow = row(list, 5);
        assertEquals("已付款", ((TextView) paidRow.findViewById(R.id.order_status)).getText().toString());
        // A paid order shows the 已付款 status and the 去预约 action in place of 去付款.
        assertEquals("去预约", ((TextView) paidRow.findViewById(R.id.order_pay)).getText().toString());

        // a row opens the order page
        tapRow(list, 5);
        Intent page = started(WebActivity.class);
        // The order page URL is apiBase + "page/order/" + orderId.
        assertEquals(server.apiBase() + "page/order/" + paid, page.getStringExtra("url"));

        // 去付款 opens the payment of that order
        OrderBean first = adapter.getItem(0);
        // Item 0 is the newest order, which is still unpaid, so its button reads 去付款.
        TextView pay = (TextView) row(list, 0).findViewById(R.id.order_pay);
        assertEquals("去付款", pay.getText().toString());
        pay.performClick();
        ConfirmOrderActivity confirm = open(started(ConfirmOrderActivity.class));
        // The confirmation screen shows that order's price and shop name, so the right order was
        // passed on.
        waitForText(confirm, "确认支付（" + first.price + "元）");
        waitForText(confirm, first.shopName);

        // pull to refresh reloads page 1 with what changed
        server.markOrderPaid(first.orderId);
        pullDown(list);
        // The refresh replaces page 1 rather than appending to it: the count stays at 5 and item 0
        // now reads 已付款.
        waitUntil("refreshed", () -> adapter.getCount() == 5 && "已付款".equals(adapter.getItem(0).statusText));
    }

    @Test
    public void ordersNeedLogin() {
        // With no user logged in, the list asks for a login. Cancelling finishes it, and on a
        // second try user 2 logs in and sees the empty text.
        OrderListActivity orders = open(new Intent(app, OrderListActivity.class));
        ShadowActivity.IntentForResult request = nextForResult(orders, LoginActivity.class);
        shadowOf(orders).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(orders.isFinishing());

        OrderListActivity again = open(new Intent(app, OrderListActivity.class));
        request = nextForResult(again, LoginActivity.class);
        login("13800000002", "123456");
        shadowOf(again).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitForText(again, "您还没有任何购美记录");
    }
}
