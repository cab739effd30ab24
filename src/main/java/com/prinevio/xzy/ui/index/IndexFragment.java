/*
 * Builds the home screen: a pull-to-refresh list of diary entries under a header that holds an
 * auto-scrolling ad banner, club and selection pagers, and entry buttons to other screens.
 * initView inflates the header and adds it to the list. initData attaches every adapter, registers
 * a local broadcast receiver that updates the city label, and shows any cached IndexDataBean
 * straight away through bindData. A refresh reloads the whole index with AppApi.getIndex, and a
 * load-more fetches further diary pages. bindData fills each section and caches the data again.
 * Login, city picking and consult flows come back through onActivityResult, keyed by the request
 * codes.
 */
package com.prinevio.xzy.ui.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BannerPageAdapter;
import com.prinevio.xzy.adapter.BeautyClubPageAdapter;
import com.prinevio.xzy.adapter.BeautySelectionPageAdapter;
import com.prinevio.xzy.adapter.IndexDiaryAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.IndexDataBean;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.callback.SelectionCallback;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.ui.broadcase.LocBroadcast;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.other.city.CityListActivity;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.ui.person.message.MyMessageActivity;
import com.prinevio.xzy.view.AutoScrollViewPage;
import com.prinevio.xzy.view.CircleIndicator;
import com.prinevio.xzy.view.dialog.ConfirmDialog;
import com.prinevio.xzy.view.ptr.PtrListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, SelectionCallback,
        PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    /**
     * Request codes told apart in onActivityResult. REQUEST_CODE_REFRESH is the one used for the
     * login started from a follow tap.
     */
    public static final int REQUEST_CODE_CITY = 0x1001;
    public static final int REQUEST_CODE_REFRESH = 4;

    private static final int REQUEST_CODE_LOGIN = 0x110;

    /** (循环因子) 自动轮播图片循环的几倍样本量 */
    private static final int LOOP_FACTOR = 30;

    /* 轮播图 */
    int bannerCount;

    /**
     * The city label is set from BaseApp.currentCity, from the location broadcast receiver and
     * from the city picker's result.
     */
    private TextView cityText;
    // listview
    PtrListView listView;
    // header
    private View headerView;
    private View bannerContainer;
    AutoScrollViewPage bannerPager;       // 图片轮播
    CircleIndicator bannerIndicator;
    BannerPageAdapter bannerAdapter;
    // 美容俱乐部
    private ViewPager clubPager;
    private CircleIndicator clubIndicator;
    private BeautyClubPageAdapter clubAdapter;
    // 美容精选
    private ViewPager selectionPager;
    private CircleIndicator selectionIndicator;
    private BeautySelectionPageAdapter selectionAdapter;
    // 日记为空时隐藏
    private View diaryEntry;

    // 首页日记
    IndexDiaryAdapter diaryAdapter;

    /**
     * The receiver is registered in initData and unregistered in onDestroy, which relies on both
     * fields having been set.
     */
    private LocalBroadcastManager broadcastManager;
    private LocBroadcast locationReceiver;

    /**
     * Used only for diary load-more. A refresh resets it to 1 because getIndex already returns the
     * first diaries, so the next load-more asks for page 2.
     */
    int page = 1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // pageName is set in onAttach, before any view is built.
        pageName = getString(R.string.indexFragment);
    }

    @Override
    public void initView() {
        super.initView();
        setContentLayout(R.layout.fragment_index);

        cityText = (TextView) findView(R.id.tv_city);
        // 搜索
        findView(R.id.ll_city).setOnClickListener(this);
        findView(R.id.ll_search).setOnClickListener(this);
        findView(R.id.iv_message).setOnClickListener(this);

        listView = (PtrListView) findView(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        AppUtils.setupListView(getHostActivity(), listView);
        listView.setOnItemClickListener(this);

        initHeaderView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // update city by location
        if (BaseApp.currentCity != null) {
            cityText.setText(BaseApp.currentCity.name);
        }
        // 注册定位地址的广播
        registerLocationReceiver();

        // List
        diaryAdapter = new IndexDiaryAdapter(getHostActivity());
        diaryAdapter.setUserCallback(this);
        listView.setAdapter(diaryAdapter);
        // Header adapter
        bannerAdapter = new BannerPageAdapter(getHostActivity());
        bannerPager.setAdapter(bannerAdapter);
        // 美容俱乐部
        clubAdapter = new BeautyClubPageAdapter(getHostActivity());
        clubPager.setAdapter(clubAdapter);
        clubIndicator.setViewPager(clubPager);
        // 美容精选
        selectionAdapter = new BeautySelectionPageAdapter(getHostActivity());
        selectionPager.setAdapter(selectionAdapter);
        selectionIndicator.setViewPager(selectionPager);

        // Cached data is bound only after every adapter exists, because bindData writes into all
        // of them and into the header views.
        IndexDataBean data = IndexDataBean.readObject(getHostActivity());
        if (data != null) {
            bindData(data);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first network refresh starts once the host activity has been created.
        listView.autoRefresh();
    }

    private void initHeaderView() {
        // The header is inflated without a parent because the list adds it as a header view below.
        headerView = LayoutInflater.from(getHostActivity()).
                inflate(R.layout.header_list_index, null, false);
        bannerContainer = headerView.findViewById(R.id.fl_banner);
        bannerPager = (AutoScrollViewPage) headerView.findViewById(R.id.vp_banner);
        bannerPager.setOnPageChangeListener(new IndexPageChangeListener(this));
        // The banner is half the screen width tall, so a 1080 px wide screen gives a 540 px
        // banner.
        adjustBannerHeight();
        bannerIndicator = (CircleIndicator) headerView.findViewById(R.id.indicator_banner);
        clubPager = (ViewPager) headerView.findViewById(R.id.vp_beauty_club);
        adjustPagerHeight(clubPager);
        clubIndicator = (CircleIndicator) headerView.findViewById(R.id.indicator_beauty_club);
        selectionPager = (ViewPager) headerView.findViewById(R.id.vp_beauty_selection);
        adjustPagerHeight(selectionPager);
        selectionIndicator = (CircleIndicator) headerView.findViewById(R.id.indicator_beauty_selection);

        headerView.findViewById(R.id.ll_discount).setOnClickListener(this);
        headerView.findViewById(R.id.ll_knowledge).setOnClickListener(this);
        headerView.findViewById(R.id.ll_consult).setOnClickListener(this);
        // The club and selection entries use dedicated listener objects instead of this fragment's
        // onClick switch.
        headerView.findViewById(R.id.ll_beauty_club).setOnClickListener(new ClubEntryClickListener(this));
        headerView.findViewById(R.id.ll_beauty_select).setOnClickListener(new MedicalBeautyEntryClickListener(this));
        diaryEntry = headerView.findViewById(R.id.ll_beauty_diary);
        // Added with no data and not selectable, so tapping it fires no item click. It still
        // shifts list positions, which onItemClick corrects for.
        listView.addHeaderView(headerView, null, false);
    }

    private void adjustBannerHeight() {
        int screenWidth = DisplayUtils.getScreenWidth(getHostActivity());
        int bannerHeight = screenWidth / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
        bannerPager.setLayoutParams(layoutParams);
    }

    private void adjustPagerHeight(ViewPager pager) {
        // Width is the screen minus 20 dp, and height is half that width plus 60 dp. At density 3
        // on 1080 px this gives a width of 1020 px and a height of 510 + 180 = 690 px.
        int extraLeft = (int)DisplayUtils.dp2px(getHostActivity(), 20);
        int pagerWidth = DisplayUtils.getScreenWidth(getHostActivity()) - extraLeft;
        int pagerHeight = pagerWidth / 2 +
                (int)DisplayUtils.dp2px(getHostActivity(), 60);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                pagerHeight);
        pager.setLayoutParams(lp);
    }

    /**
     * 注册定位地址的广播
     */
    private void registerLocationReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action string reach the receiver, so it must match the
        // one the sender uses.
        intentFilter.addAction("com.prinevio.xzy.ui.LocBroadcast.location");
        locationReceiver = new LocBroadcast(cityText);
        broadcastManager.registerReceiver(locationReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null check for a resume before the header has been built.
        if (bannerPager != null) {
            bannerPager.startAutoScroll();
            // Starting at bannerCount * LOOP_FACTOR puts the pager far from position 0, at an
            // exact multiple of the ad count; 4 ads give item 120.
            bannerPager.setCurrentItem(bannerCount * LOOP_FACTOR);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding the fragment does not pass through onResume or onPause, so this
        // repeats that work and also refreshes the city label.
        if (!hidden) {
            if (BaseApp.currentCity != null) {
                cityText.setText(BaseApp.currentCity.name);
            }
            if (bannerPager != null) {
                bannerPager.startAutoScroll();
                bannerPager.setCurrentItem(bannerCount * LOOP_FACTOR);
            }
        } else {
            if (bannerPager != null) {
                bannerPager.stopAutoScroll();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(locationReceiver);
    }

    @Override
    public void onClick(View v) {
        // Most entries send an analytics event before opening their screen; city and search do
        // not.
        switch (v.getId()) {
            case R.id.ll_search:
                openSearch();
                break;
            case R.id.ll_discount:
                MobclickAgent.onEvent(getHostActivity(), getResources().getString(R.string.click_time_limit));
                openDiscount();
                break;
            case R.id.ll_knowledge:
                MobclickAgent.onEvent(getHostActivity(), getResources().getString(R.string.click_beauty_wiki));
                openKnowledge();
                break;
            case R.id.ll_consult:
                MobclickAgent.onEvent(getHostActivity(), getResources().getString(R.string.click_expert_zuozhen));
                openConsult();
                break;
            case R.id.ll_city:
                openCityList();
                break;
            case R.id.iv_message:
                MobclickAgent.onEvent(getHostActivity(), getResources().getString(R.string.click_message_box));
                openMessage();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // A refresh reloads the whole index, and bindData then replaces every header section and
        // the diary list.
        AppApi.getIndex(getHostActivity(), new IndexDataCallback(this));
    }

    @Override
    public void onLoadMore() {
        page++;
        // Load-more fetches only diaries, with page already advanced, so the header sections are
        // left as they are.
        AppApi.getDiaryList(getHostActivity(), page, new IndexDiaryCallback(this));
    }

    /**
     * Fills every header section and the diary list from one index response, then caches it for
     * the next initData. The same method serves both cached and fresh data.
     */
    void bindData(IndexDataBean data) {
        // 广告为空的情况下隐藏
        if (CollectionUtils.isEmpty(data.ad)) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            bannerAdapter.setData(data.ad);
            // 根据广告条数计算indicator的条数
            bannerCount = data.ad.size();
            // One indicator dot per ad, with the first one selected.
            bannerIndicator.initIndicators(bannerCount, 0);
            bannerPager.setCurrentItem(bannerCount * LOOP_FACTOR);
        }
        clubAdapter.setData(data.club);
        selectionAdapter.setData(data.medical);
        diaryAdapter.setData(data.diary);
        // 如果美容日记为空则不显示查看更多
        if (CollectionUtils.isEmpty(data.diary)) {
            listView.setLoadMoreEnable(false);
            diaryEntry.setVisibility(View.GONE);
        } else {
            listView.setLoadMoreEnable(true);
            diaryEntry.setVisibility(View.VISIBLE);
        }
        // 缓存数据
        data.saveObject(getHostActivity());
    }

    private void openCityList() {
        startActivityForResult(new Intent(getHostActivity(), CityListActivity.class),
                REQUEST_CODE_CITY);
    }

    private void openSearch() {
        startActivity(new Intent(getHostActivity(), SearchActivity.class));
    }

    private void openMessage() {
        IntentUtils.start(getHostActivity(), MyMessageActivity.class);
    }

    private void openDiscount() {
        getHostActivity().startActivity(new Intent(getHostActivity(), DiscountLimitActivity.class));
    }

    private void openKnowledge() {
        getHostActivity().startActivity(new Intent(getHostActivity(), BeautyKnowledgeActivity.class));
    }

    private void openConsult() {
        // Consult needs a login. The login result returns with REQUEST_CODE_LOGIN, and
        // onActivityResult then calls startConsult.
        if (!AppUtils.isLoggedIn()) {
            AppUtils.startLoginForResult(this, REQUEST_CODE_LOGIN);
        } else {
            startConsult();
        }
    }

    private void startConsult() {
        // Without a current user nothing happens; otherwise the chat runnable is posted to the UI
        // thread.
        if (BaseApp.currentUser != null) {
            getHostActivity().runOnUiThread(new ChatUserRunnable(this));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include the header, so with one header a tap at position 1 maps to diary
        // item 0.
        IndexDiaryBean item = diaryAdapter.getItem(position - listView.getHeaderViewsCount());
        if (item != null) {
            BookDetailActivity.start(getHostActivity(), item.diary_id);
        }
    }

    @Override
    public void onSelected(String focusUserId) {
        // Following someone needs a login. A successful login only re-renders the diary list
        // through REQUEST_CODE_REFRESH; the follow itself is not retried.
        if (!AppUtils.isLoggedIn()) {
            AppUtils.startLogin(getHostActivity(), REQUEST_CODE_REFRESH);
        } else {
            showLoading();
            AppApi.focusUser(getHostActivity(), focusUserId,
                    new FocusUserCallback(this, focusUserId));
        }
    }

    @Override
    public void onSelected(final String uid, String userName) {
        String title = getResources().getString(R.string.cancel_focus_title);
        String message = String.format(getResources().getString(R.string.cancel_focus_content),
                userName);

        // The unfollow request waits until the user confirms; the listener carries uid for that.
        new ConfirmDialog(getHostActivity(), title, message, null,
                new CancelFocusConfirmListener(this, uid)).show();
    }

    public void refreshDiaryList() {
        // The null check covers calls that come in before initData has created the adapter.
        if (diaryAdapter != null) {
            diaryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE_REFRESH is checked first, and a non-OK result for it is dropped here
        // without reaching super.
        if (requestCode == REQUEST_CODE_REFRESH) {
            if (resultCode == Activity.RESULT_OK) {
                refreshDiaryList();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CITY
                && data != null && data.getExtras() != null) {
            // The picker returns a serializable CityBean under "city", which replaces the app-wide
            // current city and updates the label.
            BaseApp.currentCity = (CityBean) data.getExtras().getSerializable("city");
            LogUtils.log("选择城市", BaseApp.currentCity.toString());
            cityText.setText(BaseApp.currentCity.name);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            startConsult();
        } else {
            // Any other request or result is passed on to the base fragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
