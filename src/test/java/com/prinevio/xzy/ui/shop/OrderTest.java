/*
 * Robolectric tests of the order flow, from a goods page to the submit screen and then the confirm
 * screen, run against the test server. buy opens a goods row, clicks one option cell and the buy
 * button, then opens the submit screen from the intent that was started. submitAndConfirm taps
 * submit, waits for the confirm screen's start and checks that the submit screen is finishing. The
 * tests check the shown prices, the pay-method icons, the phone and login checks, and what follows
 * an unpaid or paid order.
 */
package com.prinevio.xzy.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;
import com.prinevio.xzy.ui.shop.order.SubmitOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Buying goods: submit an order and confirm and pay it, from the shop tab; then the
 * phone and login rules, the pay methods the goods allow, and a paid order.
 */
public class OrderTest extends AppTestSupport {

    /** Shop tab rows: 0 全切双眼皮 (full or deposit), 2 埋线双眼皮 (full only), 4 假体隆鼻 (deposit only). */
    private SubmitOrderActivity buy(int row, int option) {
        // Each call opens a fresh goods page, so one test can buy from several rows.
        GoodDetailActivity goods = openGoods(row);
        ((ViewGroup) goods.findViewById(R.id.tfl_product_options)).getChildAt(option).performClick();
        goods.findViewById(R.id.txt_buy).performClick();
        return open(SubmitOrderActivity.class, nextStartedActivity());
    }

    /**
     * Returns the resource id the image view's drawable was made from, which lets the selected and
     * unselected icons be compared by id.
     */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private ConfirmOrderActivity submitAndConfirm(SubmitOrderActivity submit) {
        submit.findViewById(R.id.txt_order_submit).performClick();
        Intent confirm = awaitStarted();
        // The submit screen closes once the confirm screen starts, so it is not left behind it.
        assertTrue(submit.isFinishing());
        return open(ConfirmOrderActivity.class, confirm);
    }

    @Test
    public void submitOrderWithOptionAndPayMethod() {
        login("13800000001", "123456");
        SubmitOrderActivity submit = buy(0, 1);
        assertEquals("全切双眼皮 自然宽双", text(submit, R.id.txt_order_name));
        assertEquals("专家款", text(submit, R.id.txt_prject_name));
        assertEquals("6980元", text(submit, R.id.txt_order_price));
        // The phone field's hint is the logged-in user's phone.
        assertEquals("13800000001", ((EditText) submit.findViewById(R.id.edt_phone)).getHint().toString());
        submit.findViewById(R.id.rl_pay_deposit).performClick();
        // Picking deposit shows the deposit amount, 800. Picking full again below restores the
        // option price, 6980.
        assertEquals("800元", text(submit, R.id.txt_order_price));
        assertEquals(R.drawable.pay_select, icon(submit, R.id.rb_pay_deposit));
        submit.findViewById(R.id.rl_pay_all).performClick();
        assertEquals("6980元", text(submit, R.id.txt_order_price));

        ConfirmOrderActivity confirm = submitAndConfirm(submit);
        ConfirmOrderBean order = (ConfirmOrderBean) confirm.getIntent().getSerializableExtra("confirmOrder");
        // The order number comes from the server and starts with XZY.
        assertTrue(order.getOrderNO().startsWith("XZY"));
        assertEquals("确认支付（6980元）", text(confirm, R.id.txt_order_submit));
    }

    @Test
    public void payAnOrderTheBillingLeavesUnpaid() {
        login("13800000001", "123456");
        ConfirmOrderActivity confirm = submitAndConfirm(buy(0, 0));
        // WeChat Pay starts chosen (input_bg1); tapping Alipay moves input_bg1 to it and sets
        // WeChat Pay back to input_bg.
        assertEquals(R.drawable.input_bg1, icon(confirm, R.id.pay_wx));
        confirm.findViewById(R.id.rl_alipay).performClick();
        assertEquals(R.drawable.input_bg1, icon(confirm, R.id.pay_alipay));
        assertEquals(R.drawable.input_bg, icon(confirm, R.id.pay_wx));
        confirm.findViewById(R.id.txt_order_submit).performClick();
        // The server leaves the order unpaid, so the pay check ends with the unpaid toast.
        waitUntil("unpaid said", () -> "订单尚未付款".equals(latestToast()));
        // leaving the screen opens the order page
        confirm.findViewById(R.id.iv_header_left).performClick();
        Intent page = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        String orderNo = ((ConfirmOrderBean) confirm.getIntent().getSerializableExtra("confirmOrder")).getOrderNO();
        // The order page URL ends with this order's own number.
        assertTrue(page.getStringExtra("url").endsWith("page/order/" + orderNo));
        assertTrue(confirm.isFinishing());
    }

    // ---- rules ----

    @Test
    public void paidOrderShowsSuccessThenOrderPage() {
        login("13800000001", "123456");
        ConfirmOrderActivity confirm = submitAndConfirm(buy(0, 0));
        String orderNo = ((ConfirmOrderBean) confirm.getIntent().getSerializableExtra("confirmOrder")).getOrderNO();
        // The order is marked paid on the server before the tap, so the pay check finds it paid.
        server.markOrderPaid(orderNo);
        confirm.findViewById(R.id.txt_order_submit).performClick();
        waitUntil("paid dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog paid = ShadowDialog.getLatestDialog();
        assertEquals("付款成功", ((TextView) paid.findViewById(R.id.tv_dialog_text)).getText().toString());
        // Advancing 2600 ms lets the success dialog's delayed close run, which finishes the screen
        // and opens the order page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertTrue(confirm.isFinishing());
        assertTrue(nextStartedActivity().getStringExtra("url").endsWith("page/order/" + orderNo));
    }

    @Test
    public void phoneIsCheckedAndLoginAsked() {
        SubmitOrderActivity loggedOut = buy(0, 0);
        ((EditText) loggedOut.findViewById(R.id.edt_phone)).setText("1380000");
        // A 7-digit number fails the format check, and that check comes before the login check.
        loggedOut.findViewById(R.id.txt_order_submit).performClick();
        assertEquals("手机号码格式不正确", latestToast());
        ((EditText) loggedOut.findViewById(R.id.edt_phone)).setText("13900000009");
        loggedOut.findViewById(R.id.txt_order_submit).performClick();
        // A well-formed number that is logged out starts login instead of submitting.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // a user without a phone leaves the field empty: asked for a valid number
        login("13800000002", "123456");
        // With no phone on the user, the field is left empty, and an empty field fails the same
        // format check.
        BaseApp.currentUser.phone = null;
        SubmitOrderActivity noPhone = buy(0, 0);
        // Clears earlier toasts so latestToast can only be the one from this tap.
        ShadowToast.reset();
        noPhone.findViewById(R.id.txt_order_submit).performClick();
        assertEquals("手机号码格式不正确", latestToast());
    }

    @Test
    public void goodsAllowOnlyTheirPayMethods() {
        login("13800000003", "123456");
        SubmitOrderActivity fullOnly = buy(2, 0);
        // Row 2 allows only full payment, so the deposit row is GONE and the price is the full
        // 3800.
        assertEquals(View.GONE, fullOnly.findViewById(R.id.rl_pay_deposit).getVisibility());
        assertEquals("3800元", text(fullOnly, R.id.txt_order_price));

        SubmitOrderActivity depositOnly = buy(4, 0);
        assertEquals(View.GONE, depositOnly.findViewById(R.id.rl_pay_all).getVisibility());
        // Row 4 allows only a deposit, so the full-pay row is GONE and the deposit of 1000 is the
        // price.
        assertEquals("1000元", text(depositOnly, R.id.txt_order_price));
        // the server takes the deposit order
        assertEquals("确认支付（1000元）", text(submitAndConfirm(depositOnly), R.id.txt_order_submit));
    }
}
