/*
 * Exercises the order web page's bridge actions without running script. It downloads the page HTML
 * itself, extracts each xzy.name('arg', ...) call with its quoted arguments, and invokes the same
 * public method on the object Robolectric recorded under the bridge name. After each call, the
 * next started intent or the latest dialog shows where the action led. The order is created
 * through the API after logging in, and the server marks it paid partway through, so the page's
 * actions are read again for the paid state.
 */
package com.prinevio.xzy.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.OrderMessageEntity;
import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.presenter.WebPresenter;
import com.prinevio.xzy.ui.person.order.OrderListActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web page of an order with its page actions. Robolectric's WebView runs no script, so the
 * actions are called on the object the app registers as "xzy", with the arguments of the page's
 * own buttons.
 */
public class WebActivityTest extends OtherTestSupport {

    /**
     * Matches a call such as xzy.goPay('7','9'): group 1 is the method name, group 2 the raw
     * argument text up to the first closing parenthesis.
     */
    private static final Pattern ACTION = Pattern.compile("xzy\\.(\\w+)\\(([^)]*)\\)");

    /** The page's buttons: action name -> the arguments its onclick passes to the bridge. */
    private static Map<String, String[]> pageActions(String url) throws Exception {
        String html;
        // try-with-resources closes the stream even when reading fails; readAllBytes needs Java 9
        // or later.
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String[]> actions = new LinkedHashMap<>();
        // Unescaping &#39; before &amp; keeps "&amp;#39;" as the text "&#39;" instead of turning
        // it into a quote; after this, single-quoted arguments are visible to the argument
        // pattern.
        Matcher m = ACTION.matcher(html.replace("&#39;", "'").replace("&amp;", "&"));
        while (m.find()) {
            List<String> args = new ArrayList<>();
            // Only single-quoted arguments are kept, so ('7', 3) yields just ["7"].
            Matcher a = Pattern.compile("'([^']*)'").matcher(m.group(2));
            while (a.find()) {
                args.add(a.group(1));
            }
            // A name seen twice keeps its last occurrence's arguments; LinkedHashMap keeps page
            // order.
            actions.put(m.group(1), args.toArray(new String[0]));
        }
        return actions;
    }

    /** Calls the bridge method as the page's button does and lets the app answer. */
    private static void press(WebView webView, Map<String, String[]> actions, String name) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface(WebPresenter.JS_NAME);
        String[] args = actions.get(name);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // The method is looked up by name with as many String parameters as the page passes, so a
        // name absent from the page makes args null and throws.
        Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
        // Idling lets the app's reply to the call run before the caller inspects started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView webView(WebActivity web) {
        // The WebView is taken as the first child of ll_web rather than found by id.
        return (WebView) ((ViewGroup) web.findViewById(R.id.ll_web)).getChildAt(0);
    }

    /** My orders, the first row: the order's page. */
    private WebActivity openOrderPage() {
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(app, OrderListActivity.class)).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.listview);
        // The adapter may still be null before the orders arrive, so both null and the count are
        // checked.
        waitUntil("orders", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private OrderMessageEntity chatCard(String action) {
        Intent chat = nextStartedActivity();
        assertNotNull(action, chat);
        assertEquals(action, HXChatActivity.class.getName(), chat.getComponent().getClassName());
        // Every chat action must target the same support account.
        assertEquals("xzy_4", chat.getStringExtra("username"));
        return (OrderMessageEntity) chat.getSerializableExtra("fromeEntity");
    }

    @Test
    public void orderPageActionsReachTheirScreens() throws Exception {
        login("13800000001", "123456");
        // The API call returns the new order number, which the page URL and every card title must
        // contain.
        String orderNo = AppTestSupport.<String>call(cb -> AppApi.submitOrder(app, "1", "1", "500", "标准款", "0", "13800000001", cb)).data;
        WebActivity web = openOrderPage();
        assertEquals("订单详情", ((TextView) web.findViewById(R.id.tv_header_title)).getText().toString());
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("page/order/" + orderNo));
        // Actions read now belong to the unpaid page; they are reused for pay, consume, support
        // and dial.
        Map<String, String[]> unpaid = pageActions(url);

        // pay: the confirm screen shows the goods and the price
        press(webView(web), unpaid, "goPay");
        Intent pay = nextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, pay).setup().get();
        assertNotNull(findText(confirm, "全切双眼皮 自然宽双"));
        assertNotNull(findText(confirm, "确认支付（500元）"));

        // how to consume: the goods page
        press(webView(web), unpaid, "howConsume");
        Intent goods = nextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        waitForText(Robolectric.buildActivity(GoodDetailActivity.class, goods).setup().get(), "全切双眼皮 自然宽双");

        // contact support: the support chat opens with the order card
        press(webView(web), unpaid, "contactCustom");
        // The chat opens after an asynchronous step; peeking leaves the intent queued for chatCard
        // to take.
        waitUntil("chat", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderMessageEntity card = chatCard("contactCustom");
        assertEquals("订单号：" + orderNo, card.title);
        assertEquals("全切双眼皮 自然宽双", card.desc);
        assertEquals("500", card.price);
        assertEquals("标准款", card.orderInfo);

        // paid: booking, cancelling and refund go to the same chat with the same card
        server.markOrderPaid(orderNo);
        // The paid order's page offers different buttons, so the same URL is fetched again.
        Map<String, String[]> paid = pageActions(url);
        for (String action : new String[]{"goBook", "cancelBook", "applyRefund"}) {
            press(webView(web), paid, action);
            card = chatCard(action);
            assertEquals(action, "订单号：" + orderNo, card.title);
            assertEquals(action, "全切双眼皮 自然宽双", card.desc);
            assertEquals(action, "500", card.price);
            assertEquals(action, "标准款", card.orderInfo);
        }

        // dial: asked first; the call is placed only with the phone permission
        press(webView(web), unpaid, "dialPhone");
        // Dialling first shows a reminder dialog with the number.
        Dialog remind = ShadowDialog.getLatestDialog();
        assertNotNull(findIn(remind, "撩我：010-88880001"));
        remind.findViewById(R.id.dialog_remind_confirm).performClick();
        // Without the CALL_PHONE permission, confirming the reminder starts nothing.
        assertNull(nextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        press(webView(web), unpaid, "dialPhone");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
        Intent dial = nextStartedActivity();
        // With the permission granted, the confirm starts ACTION_CALL to the same number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:010-88880001", dial.getDataString());
    }

    /**
     * Searches every shown text in the dialog's decor view for a substring, so surrounding label
     * text does not matter; returns null when none matches.
     */
    private static View findIn(Dialog dialog, String text) {
        for (TextView view : shownTexts(dialog.getWindow().getDecorView())) {
            if (view.getText().toString().contains(text)) {
                return view;
            }
        }
        return null;
    }
}
