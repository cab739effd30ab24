/*
 * Opens a doctor page in a WebView: initWebView turns on scripts and storage and sends page start
 * and finish to the listener through PageClient. It must run before loadUrl, because webView is
 * null until then.
 */
package com.prinevio.xzy.presenter;

import android.webkit.WebView;

/**
 * 医生详情：在 WebView 中打开医生页面
 */
public class DoctorDetailPresenter {
    private WebView webView;

    public void initWebView(WebView webView, WebViewListener listener) {
        this.webView = webView;
        PageClient.attach(webView, listener);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 页面加载的回调
     */
    public interface WebViewListener extends PageClient.PageListener {
        void javascriptEventAction(int resCode, String action, String result);
    }
}
