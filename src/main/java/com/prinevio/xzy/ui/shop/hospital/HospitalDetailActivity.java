/*
 * Shows a hospital detail page by loading a URL into a WebView created in code. makeArguments
 * packs the URL for the launching intent; initView reads it, inflates the web layout and appends
 * the WebView; loadPage passes the view and a HospitalWebListener to the presenter before loading
 * the URL; onDestroy releases the WebView. loadPage relies on initPresenter having created the
 * presenter first.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.presenter.HospitalDetailPresenter;

public class HospitalDetailActivity extends BaseActivity {
    /**
     * Key under which makeArguments stores the URL and readUrl reads it back.
     */
    private static final String URL_KEY = "url";

    private HospitalDetailPresenter presenter;
    private WebView webView;
    private String url;

    public static Bundle makeArguments(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        return bundle;
    }

    public void readUrl() {
        // Requires extras from makeArguments on the intent; without the key, url stays null.
        url = getIntent().getExtras().getString(URL_KEY);
    }

    @Override
    public void initView() {
        readUrl();
        webView = new WebView(getApplicationContext());
        setContentView(R.layout.activity_webview);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_web);
        setTitle(R.string.about_hospital);
        setBackButton();
        layout.addView(webView);
    }

    @Override
    public void loadPage() {
        presenter.initWebView(webView, new HospitalWebListener(this));
        presenter.loadUrl(url);
    }

    @Override
    public void initPresenter(Bundle bundle) {
        presenter = new HospitalDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
