package com.prinevio.xzy.presenter;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 医院详情：在 WebView 中打开医院页面
 */
public class HospitalDetailPresenter {
    private WebView webView;

    public void initWebView(WebView webView, WebViewListener listener) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new HospitalWebViewClient(listener));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 页面加载的回调
     */
    public interface WebViewListener {
        void javascriptEventAction(int resCode, String action, String result);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);
    }
}
