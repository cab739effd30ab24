/*
 * Handles page-load callbacks from HospitalDetailPresenter for the hospital page, showing a
 * loading toast whenever a page starts; the JavaScript event and page-finished callbacks are left
 * empty.
 */
package com.prinevio.xzy.ui.shop.hospital;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.HospitalDetailPresenter;

/**
 * 加载url的回调
 */
class HospitalWebListener implements HospitalDetailPresenter.WebViewListener {

    final HospitalDetailActivity activity;

    HospitalWebListener(HospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void javascriptEventAction(int resCode, String action, String result) {

    }

    @Override
    public void onPageStarted(WebView view, String url,
                  Bitmap favicon) {
        // Skips the toast when the listener was built with a null activity, since there is no
        // context to show it in.
        if (activity != null) {
            ToastUtils.show(activity, "正在加载...");
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
