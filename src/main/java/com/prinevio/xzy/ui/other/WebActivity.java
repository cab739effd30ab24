/*
 * Web page screen opened with a title and URL and loaded through WebPresenter. Page scripts reach
 * the app through WebViewCallbackImpl, and its order actions all arrive at handleAction. That
 * method needs a chat target, the support alias; when none is known it asks the server and lets
 * OrderRequestCallback store the alias and call it again. loadWebPage relies on the presenter and
 * URL set in initData.
 */
package com.prinevio.xzy.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.presenter.WebPresenter;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.hyphenate.easeui.domain.OrderMessageEntity;

public class WebActivity extends BaseActivity {

    /**
     * Action codes passed to handleAction by WebViewCallbackImpl; all four lead to the same chat
     * screen with an order card.
     */
    public static final int TYPE_CONTACT = 0;
    public static final int TYPE_APPLY_REFUND = 1;
    public static final int TYPE_GO_BOOK = 2;
    public static final int TYPE_CANCEL_BOOK = 3;
    private WebView webView;
    private WebPresenter presenter;
    private LinearLayout webContainer;
    private String url;
    /**
     * Support alias used as the chat peer; empty until OrderRequestCallback fills it, then kept
     * for the life of the activity so later actions skip the request.
     */
    String chatTarget;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Built in code with the application context rather than from the layout, then added to
        // the ll_web container; onDestroy detaches and destroys it.
        webView = new WebView(getApplicationContext());
        setContentView(R.layout.activity_webview);
        webContainer = (LinearLayout) findViewById(R.id.ll_web);
        webContainer.addView(webView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        presenter = new WebPresenter();
        Bundle arguments = getIntent().getExtras();
        // The presenter is created before this check, so it exists even when the screen closes for
        // lack of extras.
        if (arguments == null) {
            finish();
            return;
        }
        String title = arguments.getString("title");
        url = arguments.getString("url");
        LogUtils.log("taylor", "webactivity url = " + url);
        setHeaderTitle(title);
        setBackButton();
    }

    @Override
    public void loadWebPage() {
        super.loadWebPage();
        // The presenter gets the web view and the script callback before the URL is loaded.
        presenter.init(webView, new WebViewCallbackImpl(this));
        presenter.loadUrl(url);
    }

    final void handleAction(int type, String id, String price, String name, String image, String subInfo, String actionUrl) {
        // With no alias yet the arguments are parked in a request callback and replayed on
        // success; if the request fails, the action is lost.
        if (TextUtils.isEmpty(chatTarget)) {
            sendOrderRequest(type, id, price, name, image, subInfo, actionUrl);
        } else {
            // Each type builds the same order message from the arguments and opens HXChatActivity
            // with the alias and the fixed arguments 1 and 1; a type outside the four constants
            // does nothing.
            switch (type) {
                case TYPE_CONTACT:
                    // The id is shown after the order-number label, so id "A123" gives "订单号：A123".
                    OrderMessageEntity orderMessageEntity = new OrderMessageEntity(actionUrl, "订单号：" + id, price, name, image, subInfo);
                    IntentUtils.startActivity(this, HXChatActivity.class, HXChatActivity.buildChatBundleWithSource(chatTarget, 1, 1, orderMessageEntity));
                    break;
                case TYPE_APPLY_REFUND:
                    OrderMessageEntity orderMessageEntity2 = new OrderMessageEntity(actionUrl, "订单号：" + id, price, name, image, subInfo);
                    IntentUtils.startActivity(this, HXChatActivity.class, HXChatActivity.buildChatBundleWithSource(chatTarget, 1, 1, orderMessageEntity2));
                    break;
                case TYPE_GO_BOOK:
                    OrderMessageEntity orderMessageEntity3 = new OrderMessageEntity(actionUrl, "订单号：" + id, price, name, image, subInfo);
                    IntentUtils.startActivity(this, HXChatActivity.class, HXChatActivity.buildChatBundleWithSource(chatTarget, 1, 1, orderMessageEntity3));
                    break;
                case TYPE_CANCEL_BOOK:
                    OrderMessageEntity orderMessageEntity4 = new OrderMessageEntity(actionUrl, "订单号：" + id, price, name, image, subInfo);
                    IntentUtils.startActivity(this, HXChatActivity.class, HXChatActivity.buildChatBundleWithSource(chatTarget, 1, 1, orderMessageEntity4));
                    break;
            }
        }
    }

    /**
     * Each call sends a new request, so repeated taps before the reply arrives each replay their
     * own action.
     */
    private void sendOrderRequest(int type, String id, String price, String name, String image, String subInfo, String actionUrl) {
        AppApi.getSupportAlias(this, new OrderRequestCallback(this, type, id, price, name, image, subInfo, actionUrl));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs only while the web view exists: it is emptied, destroyed and detached from
        // its container, and the references are cleared, including the presenter.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
            if (webContainer != null) {
                webContainer.removeAllViews();
                webContainer = null;
            }
            presenter = null;
        }
    }
}
