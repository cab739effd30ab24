/*
 * Shows a grid of knowledge categories, loaded in one request, and opens BeautyProjectActivity for
 * the tapped category. initView binds the grid and its click listener, then initData creates the
 * adapter and calls requestData, which shows the loading state and passes a
 * BeautyKnowledgeCallback bound to this activity to AppApi.getProjectList. No refresh or paging is
 * wired to this grid.
 */
package com.prinevio.xzy.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaikeGridAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.common.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 美容知识库
 */
public class BeautyKnowledgeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    BaikeGridAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_beauty_knowledge);
        setHeaderTitle(getResources().getString(R.string.cosmetology_knowledge));
        setBackButton();
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(this);
        AppUtils.setupListView(this, gridView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new BaikeGridAdapter(this);
        gridView.setAdapter(adapter);
        requestData();
    }

    public void requestData() {
        showLoading();
        AppApi.getProjectList(this, new BeautyKnowledgeCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaikeBean item = adapter.getItem(position);
        // The category's nid and name become the "id" and "name" extras that BeautyProjectActivity
        // reads back in initData.
        BeautyProjectActivity.start(this, item.nid, item.name);

        // The analytics event is keyed by a string resource and sent after the next screen has
        // been started.
        MobclickAgent.onEvent(this, getResources().getString(R.string.click_all_parts));
    }
}
