/*
 * Shows one paged list of search results, and the "type" argument fixes whether it holds shops,
 * posts or hospitals. initData chooses the matching adapter, starts the first refresh and
 * registers for SearchActivity's keyword broadcast. A refresh resets page to 1 and load-more
 * increments it. loadPage then routes to the API call for the type and passes a per-type callback
 * that receives this fragment. Tapping an item opens the detail screen for its type. A successful
 * post-detail result, forwarded by SearchActivity, reloads the list from page 1.
 */
package com.prinevio.xzy.ui.other.search;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.adapter.HospitalListAdapter;
import com.prinevio.xzy.adapter.SearchPostListAdapter;
import com.prinevio.xzy.adapter.SearchShopListAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.ui.shop.hospital.HospitalDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

public class ListResultFragment extends BaseFragment implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {
    private String keyword;
    /**
     * The page is 1-based. It is package-private together with listView and adapter so the
     * callbacks, which receive this fragment, can reach them.
     */
    int page = 1;
    private int type;
    PtrListView listView;
    BaseListAdapter adapter;
    /**
     * These constants choose the adapter, the loader and the detail screen. Any other value
     * matches no branch in initData, loadPage or onItemClick, so adapter stays null and nothing
     * loads.
     */
    public static final int TYPE_SHOP = 1;
    public static final int TYPE_POST = 2;
    public static final int TYPE_HOSPITAL = 3;

    /**
     * Request codes checked in onActivityResult. REQUEST_POST_DETAIL reloads the list and
     * REQUEST_REFRESH_ADAPTER only redraws it.
     */
    public static final int REQUEST_REFRESH_ADAPTER = 4;
    public static final int REQUEST_POST_DETAIL = 5;
    private LocalBroadcastManager broadcastManager;
    private KeywordReceiver keywordReceiver;

    /**
     * Type and keyword are kept in the arguments bundle, which Android restores when the fragment
     * is recreated, and are read back in initData.
     */
    public static ListResultFragment newInstance(int type, String keyWord) {
        ListResultFragment fragment = new ListResultFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("key", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_listview);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtils.setupListView(getHostActivity(), listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle args = getArguments();
        type = args.getInt("type");
        keyword = args.getString("key");

        if (type == TYPE_SHOP) {
            adapter = new SearchShopListAdapter(getHostActivity());
        } else if (type == TYPE_POST) {
            adapter = new SearchPostListAdapter(getHostActivity());
            ((SearchPostListAdapter) adapter).setListener(new FollowCallback(this));

        } else if (type == TYPE_HOSPITAL) {
            // Only the hospital list replaces its divider with a transparent one.
            listView.setDivider(new ColorDrawable(getHostActivity().getResources().getColor(android.R.color.transparent)));
            adapter = new HospitalListAdapter(getHostActivity());

        }
        listView.setAdapter(adapter);
        if (page == 1) {
        }
        // Starts the first load through the same refresh path the keyword receiver uses.
        listView.autoRefresh();

        // The receiver registered here is unregistered in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
        keywordReceiver = new KeywordReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SearchActivity.KEYWORD_ACTION);
        broadcastManager.registerReceiver(keywordReceiver, filter);

    }

    @Override
    public int getLoadingLayoutId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(keywordReceiver);
    }

    public void refreshAdapter() {
        if (adapter != null) {
            // Redraws from the data already held and issues no request.
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (type == TYPE_SHOP) {
            // The tapped position goes straight to adapter.getItem. A null bean means nothing
            // opens.
            ShopBean bean = (ShopBean) adapter.getItem(position);
            if (bean != null) {
                IntentUtils.startActivity(getHostActivity(), GoodDetailActivity.class, GoodDetailActivity.createArguments(bean.shopId, 2));
            }
        } else if (type == TYPE_POST) {
            PostBean bean = (PostBean) adapter.getItem(position);
            if (bean != null) {
                // This is started from the host activity, so the result reaches
                // SearchActivity.onActivityResult first, which passes it on to the visible result
                // lists.
                PostDetailActivity.startPostDetailForResult(getHostActivity(), bean.share_id, REQUEST_POST_DETAIL);
            }
        } else if (type == TYPE_HOSPITAL) {
            HospitalBean bean = (HospitalBean) adapter.getItem(position);
            if (bean != null) {
                IntentUtils.startActivity(getHostActivity(), HospitalDetailActivity.class, HospitalDetailActivity.makeArguments(bean.url));
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request. After page 1, a load-more asks for page 2.
        page++;
        loadPage();
    }

    private void loadPage() {
        if (type == TYPE_SHOP) {
            loadShops();
        } else if (type == TYPE_POST) {
            loadPosts();
        } else if (type == TYPE_HOSPITAL) {
            loadHospitals();
        }
    }

    private void loadShops() {
        AppApi.searchShop(getHostActivity(), keyword, page, new ShopListCallback(this));
    }

    private void loadHospitals() {
        AppApi.searchHospitalPage(getHostActivity(), keyword, page, new HospitalListCallback(this));
    }

    private void loadPosts() {
        AppApi.searchShare(getHostActivity(), keyword, page, new PostListCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_POST_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                onRefresh();
            }
        } else if (requestCode == REQUEST_REFRESH_ADAPTER) {
            if (resultCode == Activity.RESULT_OK) {
                refreshAdapter();
            }
        } else {
            // Request codes other than these two fall through to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An inner class rather than a static one, because it writes this fragment's keyword and
     * refreshes its list.
     */
    private class KeywordReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(SearchActivity.KEYWORD_ACTION, intent.getAction())) {
                // Stores the broadcast keyword, then restarts the list through its refresh.
                keyword = intent.getStringExtra("key");
                listView.autoRefresh();
            }
        }
    }
}
