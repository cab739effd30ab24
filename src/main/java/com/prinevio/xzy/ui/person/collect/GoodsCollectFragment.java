/*
 * Lists the user's collected goods in a pull-to-refresh list that loads further pages on demand.
 * onRefresh and onLoadMore set the page counter and send one request for the "shop" collection.
 * GoodsCollectCallback fills the adapter and corrects the counter when a request fails. The list
 * is refreshed when the fragment is created and again on every resume, and tapping an item opens
 * its goods detail.
 */
package com.prinevio.xzy.ui.person.collect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * 商品收藏
 */
public class GoodsCollectFragment extends BaseFragment implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    /**
     * This field, adapter and page are package-private so that GoodsCollectCallback can update
     * them.
     */
    PtrListView listView;

    GoodsCollectAdapter adapter;
    /**
     * 1-based number of the last requested page. During a load-more it is already one ahead until
     * the response arrives.
     */
    int page = 1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = getString(R.string.collectFragment);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_group_items);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtils.setListEmptyView(getHostActivity(), listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new GoodsCollectAdapter(getHostActivity());
        listView.setAdapter(adapter);
        listView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // listView exists only after initView has run, so a resume before that skips the reload.
        if (listView != null) {
            listView.refresh();
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopBean shop = adapter.getItem(position);
        if (shop != null) {
            IntentUtils.start(getHostActivity(), GoodDetailActivity.class, GoodDetailActivity.createArguments(shop.shopId, 2));
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent; the callback undoes this if the page fails.
        page++;
        loadData();
    }

    private void loadData() {
        AppApi.getUserCollect(getHostActivity(), "shop", page, new GoodsCollectCallback(this));
    }
}
