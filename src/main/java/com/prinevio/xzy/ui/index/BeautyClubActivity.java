/*
 * Shows a paged, pull-to-refresh list of club posts and opens a post's detail screen when a row is
 * tapped. initView routes the list's click, refresh and load-more events to this activity, and
 * initData attaches the adapter and calls autoRefresh on the list. onRefresh and onLoadMore only
 * adjust page, then share requestList, which sends the current page to AppApi with a
 * BeautyClubCallback bound to this activity.
 */
package com.prinevio.xzy.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BeautyClubAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * 美容俱乐部
 */
public class BeautyClubActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    PtrListView listView;
    BeautyClubAdapter adapter;

    /**
     * Page number shared by both list events: a refresh sets it back to 1, and each load-more
     * raises it by one before requesting, so the second page sent is 2.
     */
    int page = 1;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_beauty_club);
        setHeaderTitle(getResources().getString(R.string.beauty_club));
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
        adapter = new BeautyClubAdapter(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeautyClubBean item = adapter.getItem(position);
        // Rows for which the adapter yields no bean are ignored instead of opening an empty detail
        // screen.
        if (item != null) {
            PostDetailActivity.startPostDetail(this, item.a_id);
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
        AppApi.getArticleTypeList(this, page, new BeautyClubCallback(this));
    }
}
