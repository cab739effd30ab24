/*
 * Wraps a WebView so a screen can show server HTML snippets inside a fixed page shell and pass its
 * lifecycle on to the view. pause, resume and destroy, with their on- named twins, belong in the
 * matching screen callbacks. The helper must not be used after destroy.
 */
package com.prinevio.xzy.common.util;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 在WebView里显示接口返回的HTML内容，并跟随界面生命周期暂停、恢复、销毁
 */
public class WebViewHelper {

    /**
     * The viewport meta and CSS keep content to screen width: max-width:100% shrinks wide images,
     * and break-word wraps long words.
     */
    private static final String HTML_HEAD = "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<style>body{margin:0;word-wrap:break-word;}img{max-width:100%;height:auto;}</style></head><body>";
    private static final String HTML_FOOT = "</body></html>";

    private final WebView webView;

    public WebViewHelper(WebView webView) {
        this.webView = webView;
    }

    /**
     * 显示一段HTML内容（图片按屏宽缩放）
     */
    public void loadHtml(String html) {
        // A null snippet gives an empty body. The page is declared as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, HTML_HEAD + (html == null ? "" : html) + HTML_FOOT, "text/html", "utf-8", null);
    }

    public void loadContent(String html) {
        loadHtml(html);
    }

    public void pause() {
        webView.onPause();
    }

    public void onPause() {
        pause();
    }

    public void resume() {
        webView.onResume();
    }

    public void onResume() {
        resume();
    }

    public void destroy() {
        // Removing the view from its parent before destroy keeps the layout from holding a
        // destroyed WebView.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    public void onDestroy() {
        destroy();
    }
}
