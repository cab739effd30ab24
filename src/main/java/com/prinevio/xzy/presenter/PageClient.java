/*
 * Prepares a WebView so page script and DOM storage work and links stay inside the same view. Page
 * start and finish events go on to a PageListener. attach creates a new client on each call,
 * replacing any client set on that view before.
 */
package com.prinevio.xzy.presenter;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面在WebView里打开, 页面内的链接也留在本 WebView 中, 开始和结束告诉监听器
 */
class PageClient extends WebViewClient {

    /**
     * 页面开始、结束的回调
     */
    interface PageListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }

    final PageListener listener;

    PageClient(PageListener listener) {
        this.listener = listener;
    }

    /**
     * 开启脚本和本地存储, 页面的开始和结束交给 listener
     */
    static void attach(WebView webView, PageListener listener) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient(listener));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link in this same view and returning true keeps navigation inside the app.
        // The new load fires onPageStarted and onPageFinished again.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The default handling runs first, then the listener gets the event with the same
        // arguments.
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(view, url);
    }
}
