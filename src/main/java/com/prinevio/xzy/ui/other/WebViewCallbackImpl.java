/*
 * Bridge from WebPresenter's page callbacks to app screens for a WebActivity. Contact, refund,
 * booking and cancel calls map their arguments onto handleAction with a type constant, so all of
 * them may wait for the support alias first. Payment opens order confirmation directly, the
 * consume query opens goods detail, and a phone request shows a confirm dialog whose callback
 * dials.
 */
package com.prinevio.xzy.ui.other;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.presenter.WebPresenter;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.order.ConfirmOrderActivity;
import com.prinevio.xzy.view.remind.RemindDialog;

class WebViewCallbackImpl implements WebPresenter.WebViewListener {

    final WebActivity activity;

    WebViewCallbackImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void contactCustom(String name, String price, String shopName, String shopImg, String extra, String actionUrl) {
        // The name argument fills handleAction's id slot, so it appears after the order-number
        // label in the chat card.
        activity.handleAction(WebActivity.TYPE_CONTACT, name, price, shopName, shopImg, extra, actionUrl);
    }

    @Override
    public void goPay(String id, String name, String price, String shopImg) {
        // The order bean is built from the page's image, id, price and name plus the fixed value
        // "1", and is passed on with the source "other".
        ConfirmOrderBean item = new ConfirmOrderBean(shopImg, id, price, name, "1");
        IntentUtils.startActivity(activity, ConfirmOrderActivity.class,
                ConfirmOrderActivity.makeArguments(item, "other"));
    }

    @Override
    public void applyRefund(String name, String price, String shopName, String shopImg, String extra, String orderNo, String actionUrl) {
        // Only the same six values as the contact call reach handleAction; the orderNo argument is
        // not passed on.
        activity.handleAction(WebActivity.TYPE_APPLY_REFUND, name, price, shopName, shopImg, extra, actionUrl);
    }

    @Override
    public void cancelBook(String name, String price, String shopName, String shopImg, String extra, String actionUrl) {
        activity.handleAction(WebActivity.TYPE_CANCEL_BOOK, name, price, shopName, shopImg, extra, actionUrl);
    }

    @Override
    public void goBook(String name, String price, String shopName, String shopImg, String extra, String actionUrl) {
        activity.handleAction(WebActivity.TYPE_GO_BOOK, name, price, shopName, shopImg, extra, actionUrl);
    }

    @Override
    public void howConsume(String shopId, String consumeType) {
        // Consume type "1" opens goods detail with argument 2; any other value, null included,
        // uses 1.
        if ("1".equals(consumeType)) {
            IntentUtils.startActivity(activity, GoodDetailActivity.class,
                    GoodDetailActivity.createArguments(shopId, 2));
        } else {
            IntentUtils.startActivity(activity, GoodDetailActivity.class,
                    GoodDetailActivity.createArguments(shopId, 1));
        }
    }

    @Override
    public void dialPhone(String phone) {
        // The dialog only shows the number; the call is placed by DialPhoneCallback when the user
        // taps the confirm button.
        RemindDialog.RemindData data = new RemindDialog.RemindData();
        data.cancelText = "取消";
        data.confirmText = "呼叫";
        data.content = "撩我：" + phone;
        DialogUtils.showRemindDialog(activity, data, new DialPhoneCallback(this, phone));
    }

    /**
     * Page start and finish events need no handling here, so both are left empty.
     */
    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

}
