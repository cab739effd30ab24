/*
 * Connects a WebView to a WebViewListener for pages whose script can start shop actions. init sets
 * up the view through PageClient and registers a PageActions under JS_NAME. PageActions forwards
 * script calls to listener on the main thread. init must come before loadUrl, and onResume and
 * onPause do nothing until init has stored the view.
 */
package com.prinevio.xzy.presenter;

import android.annotation.SuppressLint;
import android.webkit.WebView;

/**
 * 网页加载: 设置WebView, 把页面的开始/结束和页面里的操作(JS对象 "xzy")交给WebViewListener。
 */
public class WebPresenter {

    /**
     * 页面脚本里调用操作的对象名, 例如 xzy.dialPhone('4000000000')
     */
    public static final String JS_NAME = "xzy";

    private WebView webView;
    /**
     * Package-private so PageActions can reach it; it is read each time a posted action runs.
     */
    WebViewListener listener;

    /**
     * 页面操作和加载状态的回调, 都在主线程调用
     */
    public interface WebViewListener extends PageClient.PageListener {
        void contactCustom(String name, String price, String shopName, String shopImg, String extra, String actionUrl);

        void goPay(String id, String name, String price, String shopImg);

        void applyRefund(String name, String price, String shopName, String shopImg, String extra, String orderNo, String actionUrl);

        void cancelBook(String name, String price, String shopName, String shopImg, String extra, String actionUrl);

        void goBook(String name, String price, String shopName, String shopImg, String extra, String actionUrl);

        void howConsume(String shopId, String consumeType);

        void dialPhone(String phone);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void init(WebView webView, WebViewListener listener) {
        this.webView = webView;
        this.listener = listener;
        PageClient.attach(webView, listener);
        // The page script must use this same name. The object only becomes visible to script from
        // the next page load, so loadUrl has to come after init.
        webView.addJavascriptInterface(new PageActions(this), JS_NAME);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void onResume() {
        // Lifecycle calls can arrive before init; the check skips them while webView is still
        // null.
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }
}
