/*
 * Runs the shop tab: a pull-to-refresh list of shops filtered by cityId, projectId and searchKey,
 * with three expandable filter menus above it and buttons for choosing a city, searching and
 * opening messages. initView builds the views and menus. initData creates the adapter and
 * ShopListPresenter, starts the first refresh, and asks ProvincePresenter and ProjectPresenter to
 * fill the left and middle menus. onRefresh and onLoadMore pass the page number to the list
 * presenter, and results come back through refreshShops, appendShops, showError and
 * setLoadMoreEnabled. Listener classes built with this fragment can reach its package-private
 * fields.
 */
package com.prinevio.xzy.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShopTabListAdapter;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.bean.Province;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.presenter.filter.ProjectPresenter;
import com.prinevio.xzy.presenter.filter.ProjectView;
import com.prinevio.xzy.presenter.filter.ProvincePresenter;
import com.prinevio.xzy.presenter.filter.ProvinceView;
import com.prinevio.xzy.presenter.shop.ShopListPresenter;
import com.prinevio.xzy.presenter.shop.ShopListView;
import com.prinevio.xzy.ui.broadcase.LocBroadcast;
import com.prinevio.xzy.ui.other.city.CityListActivity;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.ui.person.message.MyMessageActivity;
import com.prinevio.xzy.view.multimenu.ExpandTabView;
import com.prinevio.xzy.view.multimenu.MultiViewLeft;
import com.prinevio.xzy.view.multimenu.MultiViewMiddle;
import com.prinevio.xzy.view.multimenu.MultiViewRight;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ProvinceView, ProjectView, ShopListView, PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    /**
     * Request code for the city picker; onActivityResult handles it only for a RESULT_OK answer
     * that carries extras.
     */
    public static final int REQUEST_CITY = 0x1001;

    /**
     * 礼物列表展示界面
     */
    private PtrListView listView;
    /**
     * Created in initData, so an item click before then does nothing.
     */
    private ShopTabListAdapter adapter;

    /**
     * 顶部地区信息
     */
    ExpandTabView expandTabView;        //许呀动画效果的顶部布局
    MultiViewLeft leftMenuView;            //左边的menu
    MultiViewMiddle middleMenuView;    //中间的menu
    private MultiViewRight rightMenuView;		//右边的menu
    private TextView cityText;				//显示地区信息

    private ShopListPresenter listPresenter;			//礼物列表
    ProvincePresenter provincePresenter;    //礼物省信息
    ProjectPresenter projectPresenter;        //项目信息

    private LocalBroadcastManager broadcastManager;
    private LocBroadcast locationReceiver;

    /**
     * 基础信息
     */
    String projectId = "";    //项目ID
    /**
     * Set to 1 by refresh and incremented by load-more; a failed later page steps it back.
     * showError uses it to tell a first-page failure from a later one.
     */
    private int page;                            //店铺的页码
    /**
     * The filter values start empty and are passed unchanged on each page request.
     */
    String cityId = ""; //城市ID
    String searchKey = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName = getString(R.string.shopFragemnt);
    }

    //设置内容View
    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_shop);
        expandTabView = (ExpandTabView) findViewById(R.id.expandTabView);

        findViewById(R.id.ll_city).setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);
        findViewById(R.id.iv_message).setOnClickListener(this);
        cityText = (TextView) findViewById(R.id.tv_city);  //城市按钮

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);


        // The three titles and the three menu views are matched by position when handed to
        // setTabs.
        ArrayList<View> viewArray = new ArrayList<View>();
        ArrayList<String> tabTitles = new ArrayList<String>();
        tabTitles.add("地区范围");
        tabTitles.add("全部项目");
        tabTitles.add("智能推荐");

        //三个自定义view menu
        leftMenuView = new MultiViewLeft(getHostActivity());
        middleMenuView = new MultiViewMiddle(getHostActivity());
        rightMenuView = new MultiViewRight(getHostActivity());

        viewArray.add(leftMenuView);
        viewArray.add(middleMenuView);
        viewArray.add(rightMenuView);

        expandTabView.setTabs(tabTitles, viewArray);
        leftMenuView.setmExpandTabView(expandTabView);
        middleMenuView.setmExpandTabView(expandTabView);
        //初始化扩展栏
        bindMenuListeners();
    }

    @Override
    public int getLoadingLayoutId() {
        return 3;
    }

    private void bindMenuListeners() {
        expandTabView.setOnButtonClickListener(new ExpandTabClickListener(this)); //子界面选择按钮的效果
        rightMenuView.setOnSelectListener(new MultiViewRightListener(this));//右边菜单选中的监听,子菜单选中事件
        leftMenuView.setOnSelectListener(new MultiViewLeftListener(this));
        middleMenuView.setOnSelectListener(new MultiViewMiddleListener(this));    //子菜单选中事件
    }

    //设置数据
    @Override
    public void initData(Bundle savedInstanceState) {
        // The city label is filled in only if a current city is already known.
        if (BaseApp.currentCity != null) {
            cityText.setText(BaseApp.currentCity.name);
        }

        // Paired with the unregister in onDestroy, which relies on broadcastManager having been
        // set here.
        registerLocationReceiver();            //这是处理城市的广播接收器

        adapter = new ShopTabListAdapter(getHostActivity());
        listView.setAdapter(adapter);
        // The presenter is created before the refresh below, so any onRefresh that refresh
        // triggers can use it.
        listPresenter = new ShopListPresenter(getHostActivity(), this);
        // Loading is hidden once refreshShops calls hideListLoading.
        showLoading();
        listView.refresh();

        provincePresenter = new ProvincePresenter(getHostActivity(), this);
        projectPresenter = new ProjectPresenter(getHostActivity(), this);
        // Provinces and projects load separately from the shop list and fill the left and middle
        // menus when they arrive.
        provincePresenter.load();
        projectPresenter.load();
    }

    private void registerLocationReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.prinevio.xzy.ui.LocBroadcast.location");
        locationReceiver = new LocBroadcast(cityText);
        broadcastManager.registerReceiver(locationReceiver, intentFilter);
    }


    /**
     * Re-reads the shared current city each time the tab is shown again, which picks up a city
     * chosen elsewhere.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (BaseApp.currentCity != null) {
                cityText.setText(BaseApp.currentCity.name);
            }
        }
    }

    public boolean isFilterMenuExpanded() {
        // Reports false before initView has created the tab view.
        return expandTabView != null ? expandTabView.isExpanded() : false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(locationReceiver);
    }

    /**
     * listview的事件监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // Opens the detail screen with the clicked shop's id, marked as launched from the shop
            // list.
            IntentUtils.start(getHostActivity(), GoodDetailActivity.class, GoodDetailActivity.createArguments(adapter.getItem(position).shopId, GoodDetailActivity.FROM_SHOP_LIST));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                openSearch();
                break;
            case R.id.ll_city:
                openCityList();
                break;
            case R.id.iv_message:
                openMessage();
                break;
        }
    }

    //选择城市，进入城市列表
    private void openCityList() {
        startActivityForResult(new Intent(getHostActivity(), CityListActivity.class), REQUEST_CITY);
    }

    //搜索
    private void openSearch() {
        startActivity(new Intent(getHostActivity(), SearchActivity.class));
    }

    //消息中心
    private void openMessage() {
        startActivity(new Intent(getHostActivity(), MyMessageActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful city pick with extras updates the shared BaseApp.currentCity and the
        // label; every other result goes to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CITY && data != null && data.getExtras() != null) {
            BaseApp.currentCity = (CityBean) data.getExtras().getSerializable("city");
            LogUtils.log("选择城市", BaseApp.currentCity.toString());
            cityText.setText(BaseApp.currentCity.name);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void refreshShops(List<ShopBean> shopBeans) {
        // Ends both the refresh and load-more indicators and replaces the list contents, whereas
        // appendShops adds to them.
        hideListLoading();
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        adapter.setItems(shopBeans);
    }

    @Override
    public void hideListLoading() {
        hideLoading();
    }

    @Override
    public void showError(String code, String message) {
        //对于错误信息的处理
        if (page == 1) {
            // A first-page failure shows a fail view whose click goes to ResetFilterClickListener.
            showFailView("还没有相关商品", R.drawable.toy1, new ResetFilterClickListener(this));
        } else {
            // Steps the page back so the next load-more asks for the same page again: if page 3
            // fails, page becomes 2, and onLoadMore asks for 3 once more.
            page--;
            listView.onLoadMoreComplete();
        }
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void showProvinces(List<Province> provinceList) {
        //显示省份和城市信息
        if (provinceList != null) {
            leftMenuView.setmProvinces(provinceList);
        }
    }

    @Override
    public void onFilterReset() {

    }

    @Override
    public void showProjects(List<ProjectBean> projectList) {
        //找到相关项目
        if (projectList != null) {
            middleMenuView.setmListProject(projectList);
        }
    }

    @Override
    public void onRefresh() {
        // Every refresh restarts at page 1 with the current filters.
        page = 1;
        listPresenter.loadShops(cityId, projectId, searchKey, "0", page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent; showError undoes this if the page fails.
        page++;
        listPresenter.loadMoreShops(cityId, projectId, searchKey, "0", page);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Called by the list presenter to switch the list's load-more on or off.
        listView.setLoadMoreEnable(enabled);
    }

    @Override
    public void appendShops(List<ShopBean> shopBeans) {
        // Ends both indicators and adds the new shops to the adapter instead of replacing them.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        adapter.addItems(shopBeans);
    }
}
