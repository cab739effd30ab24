/*
 * Shows a paged, pull-to-refresh list of medical-beauty articles and opens MedicalDetailActivity
 * with the tapped article's title and a_id. It reuses the activity_beauty_club layout, so that
 * layout's list must keep the R.id.listview id. A refresh sets page to 1 and a load-more raises it
 * by one, and both then call requestList, which sends the page to AppApi.getMedicalArticleList
 * with a BeautySelectionCallback.
 */
package com.prinevio.xzy.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BeautySelectionAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * 美容精选
 */
public class BeautySelectionActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    PtrListView listView;
    BeautySelectionAdapter adapter;

    /**
     * Page sent with each request. It starts at 1 and is reset to 1 by every refresh.
     */
    int page = 1;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_beauty_club);
        setHeaderTitle(getResources().getString(R.string.beauty_selection));
        setBackButton();
        listView = (PtrListView)findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        AppUtils.setupListView(this, listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new BeautySelectionAdapter(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeautySelectionBean item = adapter.getItem(position);
        // Rows with no bean are ignored instead of opening a detail screen without an id.
        if (item != null) {
            MedicalDetailActivity.start(this, item.title, item.a_id);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestList();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestList();
    }

    private void requestList() {
        AppApi.getMedicalArticleList(this, page, new BeautySelectionCallback(this));
    }
}
