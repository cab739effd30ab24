/*
 * Holds the methods page script can call on the object that WebPresenter registers. Each method
 * only captures its arguments in a Runnable and posts it. When the Runnable runs, it calls the
 * listener method of the same name on the presenter. The listener is read at run time, not at call
 * time, so it is whichever one WebPresenter.init last stored.
 */
package com.prinevio.xzy.presenter;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * 页面脚本可调用的操作。脚本在后台线程调用, 这里转到主线程再交给监听器。
 */
class PageActions {

    final WebPresenter presenter;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread in the order the
     * script made its calls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    PageActions(WebPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This annotation makes the method visible to page script. On current Android versions, a
     * public method without it cannot be called from the page.
     */
    @JavascriptInterface
    public void contactCustom(final String name, final String price, final String shopName, final String shopImg, final String extra, final String actionUrl) {
        // The parameters are final so the anonymous Runnable can capture them. The values go to
        // the listener unchanged, including null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.listener.contactCustom(name, price, shopName, shopImg, extra, actionUrl);
            }
        });
    }

    @JavascriptInterface
    public void goPay(final String id, final String name, final String price, final String shopImg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.listener.goPay(id, name, price, shopImg);
            }
        });
    }

    @JavascriptInterface
    public void applyRefund(final String name, final String price, final String shopName, final String shopImg, final String extra, final String orderNo, final String actionUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.listener.applyRefund(name, price, shopName, shopImg, extra, orderNo, actionUrl);
            }
        });
    }

    @JavascriptInterface
    public void cancelBook(final String name, final String price, final String shopName, final String shopImg, final String extra, final String actionUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.listener.cancelBook(name, price, shopName, shopImg, extra, actionUrl);
            }
        });
    }

    @JavascriptInterface
    public void goBook(final String name, final String price, final String shopName, final String shopImg, final String extra, final String actionUrl) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.listener.goBook(name, price, shopName, shopImg, extra, actionUrl);
            }
        });
    }

    @JavascriptInterface
    public void howConsume(final String shopId, final String consumeType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.listener.howConsume(shopId, consumeType);
            }
        });
    }

    @JavascriptInterface
    public void dialPhone(final String phone) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                presenter.listener.dialPhone(phone);
            }
        });
    }
}
