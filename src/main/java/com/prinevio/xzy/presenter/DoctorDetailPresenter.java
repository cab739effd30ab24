package com.prinevio.xzy.presenter;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 医生详情：在 WebView 中打开医生页面
 */
public class DoctorDetailPresenter {
    private WebView webView;

    public void initWebView(WebView webView, WebViewListener listener) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new DoctorWebViewClient(listener));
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
