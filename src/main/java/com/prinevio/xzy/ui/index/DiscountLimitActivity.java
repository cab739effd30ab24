/*
 * Lists discounted shop goods under two filter tabs, region and project, and opens the goods
 * detail for a tapped row. initView builds the ExpandTabView from title and view lists paired by
 * index and hands each menu to a select-listener object bound to this activity. initData starts
 * the province and project presenters, which report back through showProvinces, showProjects or
 * the matching failure method, then attaches the adapter and calls autoRefresh on the list.
 * areaId, projectId and page together form the request state that requestList passes to
 * AppApi.getShopList.
 */
package com.prinevio.xzy.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DiscountLimitAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.bean.Province;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.presenter.filter.IProjectListView;
import com.prinevio.xzy.presenter.filter.IProvinceListView;
import com.prinevio.xzy.presenter.filter.ProjectPresenter;
import com.prinevio.xzy.presenter.filter.ProvincePresenter;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.multimenu.ExpandTabView;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;
import com.prinevio.xzy.view.multimenu.MultiViewMiddle;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时折扣
 */
public class DiscountLimitActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        IProvinceListView, IProjectListView,
        PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    // 展开 filter
    private ExpandTabView expandTabView;
    /**
     * The two drop-down menus: viewLeft receives provinces and viewMiddle receives projects once
     * the presenters deliver them.
     */
    private MultiViewMiddle viewMiddle;
    private MultiViewLeft viewLeft;

    private ProvincePresenter provincePresenter;
    private ProjectPresenter projectPresenter;


    PtrListView listView;
    DiscountLimitAdapter adapter;

    /**
     * Filter values sent with each list request. Both start null and are passed to getShopList
     * unchanged.
     */
    String areaId;
    String projectId;

    /**
     * Starts at 0, but onRefresh sets it to 1 before any request, so the first load asks for page
     * 1 and the first load-more for page 2.
     */
    int page;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_discount_limit);
        setHeaderTitle(getResources().getString(R.string.limite_discount));
        setBackButton();
        setRightButton(R.drawable.ic_search, new DiscountSearchClickListener(this));
        expandTabView = (ExpandTabView)findViewById(R.id.expandTabView);
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtils.setupListView(this, listView);

        // views and tabTitles are paired by index. Tab 0, "地区范围", shows viewLeft and tab 1, "全部项目",
        // shows viewMiddle, so reordering one list means reordering the other.
        ArrayList<View> views = new ArrayList<View>();
        ArrayList<String> tabTitles = new ArrayList<String>();
        tabTitles.add("地区范围");
        tabTitles.add("全部项目");

        viewLeft = new MultiViewLeft(this);
        viewMiddle = new MultiViewMiddle(this);

        views.add(viewLeft);
        views.add(viewMiddle);

        expandTabView.setTabs(tabTitles, views);
        // Each menu gets the tab view only after setTabs has taken the views, so both are given
        // the view that hosts them.
        viewLeft.setmExpandTabView(expandTabView);
        viewMiddle.setmExpandTabView(expandTabView);
        bindFilterListeners();
    }

    private void bindFilterListeners() {
        // Menu selections are handled by separate listener classes that hold this activity.
        viewLeft.setOnSelectListener(new DiscountLimitLeftMenuListener(this));

        viewMiddle.setOnSelectListener(new DiscountLimitMiddleMenuListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        provincePresenter = new ProvincePresenter(this, this);
        projectPresenter = new ProjectPresenter(this, this);
        // Both filter loads start before the list adapter exists; each result fills only its own
        // menu.
        provincePresenter.load();
        projectPresenter.load();

        adapter =  new DiscountLimitAdapter(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onBackPressed() {
        // Back first tries to close an open filter popup; the activity handles back only when
        // closePopup returns false.
        if (!expandTabView.closePopup()) {
            super.onBackPressed();
        }
    }

    final void openSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging at 1 with the current filters.
        page = 1;
        requestList();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestList();
    }

    private void requestList() {
        // The null and "1" arguments are fixed for every request on this screen; only areaId,
        // projectId and page change.
        AppApi.getShopList(this, areaId, projectId, null, "1", page,
                new DiscountLimitCallback(this));
    }

    @Override
    public void onProvinceLoadFailed() {
    }

    @Override
    public void showProvinces(List<Province> provinces) {
        // A null list leaves the region menu unchanged.
        if (provinces != null) {
            viewLeft.setmProvinces(provinces);
        }
    }

    @Override
    public void onProjectLoadFailed() {

    }

    @Override
    public void showProjects(List<ProjectBean> projects) {
        // A null list leaves the project menu unchanged.
        if (projects != null) {
            viewMiddle.setmListProject(projects);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopBean item = adapter.getItem(position);
        // Rows for which the adapter yields no bean are ignored.
        if (item != null) {
            // The goods detail is opened with the item's shopId, as from the shop list.
            IntentUtils.startWithExtras(DiscountLimitActivity.this, GoodDetailActivity.class,
                    GoodDetailActivity.createArguments(item.shopId, GoodDetailActivity.FROM_SHOP_LIST));
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return 2;
    }

}
