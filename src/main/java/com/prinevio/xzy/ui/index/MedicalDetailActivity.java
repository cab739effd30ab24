/*
 * Shows one medical item: a header with a cover image and an HTML body, above a list of goods.
 * start packs the item's name and id into the intent, and initData reads them back, adds the
 * header and starts the first load. Each onRefresh sends a request whose MedicalDetailCallback
 * fills the goods adapter and calls showDetail with the same answer.
 */
package com.prinevio.xzy.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShopGridAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.MedicalDetailBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.WebViewHelper;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.hyphenate.easeui.widget.RecycleImageView;

public class MedicalDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    private RecycleImageView coverImage;
    private WebView webView;
    /**
     * Package-private because MedicalDetailCallback stops this list's refresh and fills the
     * adapter below.
     */
    PtrListView listView;
    ShopGridAdapter adapter;
    private LinearLayout headerLayout;
    private WebViewHelper webViewHelper;
    private int screenWidth;
    /**
     * Name taken from the title extra. MedicalDetailCallback puts it into its empty-data message,
     * and it is "" when the extra is absent.
     */
    String medicalName;
    /**
     * True when the title extra was empty, so showDetail takes the header title from the loaded
     * detail instead.
     */
    private boolean titleMissing = false;
    /**
     * Id from the id extra, sent with every onRefresh request; it may be null when that extra is
     * missing.
     */
    private String itemId;

    /**
     * The extras "title" and "id" are the keys read back in initData. Renaming one side without
     * the other leaves the screen without its title or item.
     */
    public static void start(Context context, String medicalName, String medicalId) {
        Intent intent = new Intent(context, MedicalDetailActivity.class);
        intent.putExtra("title", medicalName);
        intent.putExtra("id", medicalId);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_medical_detail);
        setBackButton();
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        AppUtils.bindListView(this, listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle data = getIntent().getExtras();
        // Without extras the activity finishes at once, before the header, the adapter or the
        // first load exist.
        if (data == null) {
            finish();
            return;
        }
        medicalName = data.getString("title", "");
        if (CollectionUtils.isEmpty(medicalName)) {
            titleMissing = true;
        } else {
            setHeaderTitle(medicalName);
        }
        itemId =data.getString("id");
        // The header goes in before the adapter is set and before the first load, since showDetail
        // needs its views and onItemClick subtracts its count.
        initHeaderView();
        adapter = new ShopGridAdapter(this);
        listView.setAdapter(adapter);
        // First load; onRefresh is the request path, which MedicalDetailRetryListener also uses.
        listView.refresh();
    }

    /**
     * webViewHelper is only created in initHeaderView, which the early finish in initData
     * skips. These null checks keep the pause, resume and destroy calls from failing on that path.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webViewHelper != null) {
            webViewHelper.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webViewHelper != null) {
            webViewHelper.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webViewHelper != null) {
            webViewHelper.destroy();
        }
    }

    /**
     * Adds the header with the cover image and the web view to the list.
     */
    private void initHeaderView() {
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_medical_detail, null);
        coverImage = (RecycleImageView) headerLayout.findViewById(R.id.iv_img);
        webView = (WebView) headerLayout.findViewById(R.id.webview);
        screenWidth = DisplayUtils.getScreenWidth(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth,
                screenWidth / 2);
        coverImage.setLayoutParams(params);
        listView.addHeaderView(headerLayout,null,false);
        webViewHelper = new WebViewHelper(webView);
    }

    /**
     * A null item is ignored. The goods detail opens as from the shop list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header, so with one header the first goods item arrives as
        // position 1 and is read at index 0.
        ShopBean bean = adapter.getItem(position - listView.getHeaderViewsCount());
        if (bean != null) {
            IntentUtils.startActivity(this, GoodDetailActivity.class, GoodDetailActivity
                    .createArguments(bean.shopId, GoodDetailActivity.FROM_SHOP_LIST));
        }
    }

    @Override
    public void onRefresh() {
        AppApi.getArticleDetailToMedical(this, itemId, new MedicalDetailCallback(this));
    }

    /**
     * Called by MedicalDetailCallback with non-null detail, and it needs the views created in
     * initHeaderView. An empty content string hides the web view, and an empty cover hides the
     * image.
     */
    void showDetail(MedicalDetailBean detail) {
        // Only a title missing from the intent is replaced by the server's title.
        if(titleMissing){
            setHeaderTitle(detail.title);
        }
        if (TextUtils.isEmpty(detail.content)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            LogUtils.log("显示的html:" + detail.content);
            webViewHelper.loadHtml(detail.content);
        }
        LogUtils.log(detail.cover);
        if (TextUtils.isEmpty(detail.cover)) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            ImageLoader.display(this, coverImage, detail.cover, screenWidth, screenWidth / 2);
        }
    }
}
