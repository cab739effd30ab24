/*
 * Hosts the group home screen. The screen holds a city label, a banner pager, a list of top posts
 * and three tabbed GroupItemsFragment lists (hot, new, focus) inside a DragTopLayout under a
 * pull-to-refresh frame. initViews binds widgets and click handlers. initData builds the adapters,
 * restores or creates the three child fragments, shows hot, reapplies a saved tab and requests the
 * top posts. Tab changes run through switchTab: it sends logged-out users to login for the focus
 * tab, slides the indicator, stores currentTab, then shows the matching fragment and makes it the
 * drag layout's scroll target. Results from the city list and the login screen return through
 * onActivityResult.
 */
package com.prinevio.xzy.ui.group;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.CirclePageAdapter;
import com.prinevio.xzy.adapter.TopItemAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.PostTopBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.ui.broadcase.LocBroadcast;
import com.prinevio.xzy.ui.other.city.CityListActivity;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.ui.person.message.MyMessageActivity;
import com.prinevio.xzy.view.CircleIndicator;
import com.prinevio.xzy.view.MyListView;
import com.prinevio.xzy.view.SelectView;
import com.prinevio.xzy.view.drag.DragTopLayout;
import com.prinevio.xzy.view.ptr.PTRFrameLayout;
import com.umeng.analytics.MobclickAgent;

public class GroupFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        CirclePageAdapter.OnTagClickListener{

    /**
     * Distinct request codes so onActivityResult can tell a city choice from a login result.
     */
    public static final int REQUEST_CITY=0x1001;
    public static final int REQUEST_LOGIN=5;

    PTRFrameLayout refreshLayout;

    private TextView cityView;
    DragTopLayout dragLayout;

    private ViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    MyListView topList;

    private TextView hotTab;
    private TextView newTab;
    private TextView focusTab;
    private SelectView tabIndicator;

    GroupItemsFragment hotFragment;
    GroupItemsFragment newFragment;
    GroupItemsFragment focusFragment;

    CirclePageAdapter bannerAdapter;
    TopItemAdapter topAdapter;

    private LocalBroadcastManager broadcastManager;
    private LocBroadcast locReceiver;

    /**
     * Width of one tab, set in initData as (screen width − 9) / 3; switchTab uses it to place the
     * indicator.
     */
    private int tabWidth;

    // 0: hot, 1: new, 2: focus
    int currentTab=0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName=getResources().getString(R.string.groupFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentLayout(R.layout.fragment_group);

        findView(R.id.ll_city).setOnClickListener(this);
        findView(R.id.ll_search).setOnClickListener(this);
        findView(R.id.iv_message).setOnClickListener(this);
        refreshLayout= (PTRFrameLayout) findView(R.id.ptr_layout);
        cityView= (TextView) findView(R.id.tv_city);
        dragLayout= (DragTopLayout) findView(R.id.drag_layout);

        bannerPager= (ViewPager) findView(R.id.vp_circle);
        bannerIndicator= (CircleIndicator) findView(R.id.indicator_circle);
        topList= (MyListView) findView(R.id.listview_top);
        topList.setOnItemClickListener(this);

        hotTab= (TextView) findView(R.id.tv_hot_items);
        hotTab.setOnClickListener(this);
        newTab= (TextView) findView(R.id.tv_new_items);
        newTab.setOnClickListener(this);
        focusTab= (TextView) findView(R.id.tv_focus_items);
        focusTab.setOnClickListener(this);
        tabIndicator= (SelectView) findView(R.id.iv_indicator);

        setFragmentContainer(R.id.drag_vp_container);

        findView(R.id.tv_send_post).setOnClickListener(this);

        // Pull-to-refresh events go to GroupRefreshHandler, which receives this fragment.
        refreshLayout.setPtrHandler(new GroupRefreshHandler(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // BaseApp.currentCity can be null, for example before any city is chosen or located; the
        // label then keeps its layout text.
        if(BaseApp.currentCity!=null) {
            cityView.setText(BaseApp.currentCity.name);
        }

        // Registered once here and unregistered in onDestroy.
        registerLocationReceiver();

        // For example, a 1080-pixel-wide screen gives (1080 − 9) / 3 = 357.
        tabWidth = (DisplayUtils.getScreenWidth(getHostActivity()) - 9) / 3;

        bannerAdapter=new CirclePageAdapter(getHostActivity());
        bannerAdapter.setOnTagClickListener(this);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);

        topAdapter=new TopItemAdapter(getHostActivity());
        topList.setAdapter(topAdapter);

        // Must run before the showFragment and switchTab calls below, which use the three fragment
        // fields.
        restoreFragments(savedInstanceState);

        if(savedInstanceState!=null){
            // Reads the tab index written under "lastPos" in onSaveInstanceState.
            currentTab=savedInstanceState.getInt("lastPos");
        }

        // Hot is always shown and set as the drag target first, so a list is visible before any
        // other tab is reapplied.
        dragLayout.getHelper().setCurrentScrollableContainer(hotFragment);
        showFragment(hotFragment,"hot");
        // A restored new or focus tab is shown again; logged out, hot, as in onHiddenChanged.
        if(currentTab!=0){
            switchTab(AppUtils.isLogin()?currentTab:0);
        }
        // The result of the top-posts request goes to GroupDataCallback, which receives this
        // fragment.
        loadTopData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again it re-reads BaseApp.currentCity. It also drops
        // back to hot if the user is no longer logged in.
        if(!hidden){
            if(BaseApp.currentCity!=null) {
                cityView.setText(BaseApp.currentCity.name);
            }
            if(!AppUtils.isLogin()){
                switchTab(0);
            }
        }
    }

    private void registerLocationReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getHostActivity());
        IntentFilter intentFilter=new IntentFilter();
        // The receiver is reached only by broadcasts sent through LocalBroadcastManager with
        // exactly this action string.
        intentFilter.addAction("com.prinevio.xzy.ui.LocBroadcast.location");
        locReceiver=new LocBroadcast(cityView);
        broadcastManager.registerReceiver(locReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; without it the receiver would stay registered
        // after the fragment is gone.
        broadcastManager.unregisterReceiver(locReceiver);
    }

    private void restoreFragments(Bundle savedInstanceState) {
        // After recreation, the child fragments are looked up under the same tags that
        // showFragment uses, so that second copies are not created; any not found are created
        // below.
        if(savedInstanceState!=null){
            hotFragment= (GroupItemsFragment) findFragment("hot");
            newFragment= (GroupItemsFragment) findFragment("new");
            focusFragment= (GroupItemsFragment) findFragment("focus");
        }

        if(hotFragment==null){
            // Hot, new and focus are created with TYPE_HOT, TYPE_NEW and TYPE_FOCUS.
            hotFragment=GroupItemsFragment.newInstance(GroupItemsFragment.TYPE_HOT);
        }

        if(newFragment==null){
            newFragment=GroupItemsFragment.newInstance(GroupItemsFragment.TYPE_NEW);
        }

        if(focusFragment==null){
            focusFragment=GroupItemsFragment.newInstance(GroupItemsFragment.TYPE_FOCUS);
        }
    }

    /**
     * Sizes the banner pager to the full screen width and a height of 90 dp converted to pixels.
     */
    final void updateBannerLayout(){
        int screenWidth= DisplayUtils.getScreenWidth(getHostActivity());
        int height=DisplayUtils.dpToPx(getHostActivity(),90.0F);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenWidth, height);
        bannerPager.setLayoutParams(params);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initData restore the selected tab after recreation.
        outState.putInt("lastPos", currentTab);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ll_search:
                openSearch();
                break;
            case R.id.tv_hot_items:
                // Each tab tap also logs its own analytics event. switchTab(2) may instead open
                // login, but the focus event is still logged.
                switchTab(0);
                MobclickAgent.onEvent(getHostActivity(),getResources().getString(R.string.click_group_tab));
                break;
            case R.id.tv_new_items:
                switchTab(1);
                MobclickAgent.onEvent(getHostActivity(),getResources().getString(R.string.click_group_new_tab));
                break;
            case R.id.tv_focus_items:
                switchTab(2);
                MobclickAgent.onEvent(getHostActivity(),
                        getResources().getString(R.string.click_group_foucs_tab));
                break;
            case R.id.tv_send_post:
                MobclickAgent.onEvent(getHostActivity(),
                        getResources().getString(R.string.click_publish_diary_talk));
                openPublish();
                break;
            case R.id.ll_city:
                openCityList();
                break;
            case R.id.iv_message:
                openMessages();
                break;
        }
    }

    /**
     * The chosen city returns through onActivityResult under REQUEST_CITY.
     */
    private void openCityList(){
        startActivityForResult(new Intent(getHostActivity(), CityListActivity.class), REQUEST_CITY);
    }

    private void openSearch(){
        startActivity(new Intent(getHostActivity(), SearchActivity.class));
    }

    private void openMessages(){
        IntentUtils.start(getHostActivity(),MyMessageActivity.class);
    }

    private void openPublish(){
        getHostActivity().startActivity(new Intent(getHostActivity(), SendPostActivity.class));
    }

    @Override
    public void onTagClick(TagBean bean) {
        CircleActivity.start(getHostActivity(),bean.label_id);
    }

    /**
     * Re-runs switchTab with the stored index, restoring the tab colour, indicator and visible
     * fragment; used when login is cancelled.
     */
    public void reapplyCurrentTab() {
        switchTab(currentTab);
    }

    private void resetTabColors() {
        // All tabs go back to the normal colour, and updateTabSelection then highlights only the
        // current one.
        hotTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_32));
        newTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_32));
        focusTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_32));
    }

    private void updateTabSelection(){
        // Reads currentTab, so switchTab must set it before calling here. Values other than 0–2
        // leave every tab unhighlighted and the fragment unchanged.
        if(currentTab==0){
            hotTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_e3adff));
            dragLayout.getHelper().setCurrentScrollableContainer(hotFragment);
            showFragment(hotFragment, "hot");
        }else if(currentTab==1){
            newTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_e3adff));
            showFragment(newFragment,"new");
            dragLayout.getHelper().setCurrentScrollableContainer(newFragment);
        }else if(currentTab==2){
            focusTab.setTextColor(getHostActivity().getResources().getColor(R.color.color_e3adff));
            showFragment(focusFragment, "focus");
            dragLayout.getHelper().setCurrentScrollableContainer(focusFragment);
        }
    }

    // position: 0 hot, 1 new, 2 focus (focus requires login)
    public void switchTab(int position){
        // Logged out, the focus tab opens login and returns early, so currentTab, the colours and
        // the indicator stay as they were. A successful login calls switchTab(2) again from
        // onActivityResult.
        if(position==2&&!AppUtils.isLogin()){
            AppUtils.startLogin(this, REQUEST_LOGIN);
            return;
        }

        resetTabColors();

        // Each step moves one tab width plus 3 pixels. For example, with tabWidth 357, position 2
        // gives 357 × 2 + 3 × 2 = 720.
        int target=(tabWidth)*position+3*position;
        // Starts from the current translation, so a tap during a running slide continues from
        // where the indicator is.
        int start=(int) tabIndicator.getTranslationX();
        ObjectAnimator animator=ObjectAnimator.ofFloat(tabIndicator,"translationX",start,target);
        animator.setDuration(300);
        animator.start();
        currentTab=position;

        updateTabSelection();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the top-posts list is handled; its item's a_id opens the post detail.
        if(parent==topList){
            PostTopBean bean=topAdapter.getItem(position);
            PostDetailActivity.startPostDetail(getHostActivity(),bean.a_id);
        }
    }

    final void loadTopData(){
        AppApi.getTopPosts(getHostActivity(), new GroupDataCallback(this));
    }

    /**
     * Measures each item unconstrained, sums the heights and adds the dividers between items, then
     * fixes the list height to that total so it does not scroll inside the drag layout. For
     * example, three items of 100 px with a 2 px divider give 304. It returns 0 and leaves the
     * list unchanged when there is no adapter.
     */
    public int measureListHeight(ListView listView){
        int totalHeight=0;
        ListAdapter adapter=listView.getAdapter();
        if(adapter!=null){
            for(int i=0;i<adapter.getCount();i++){
                View listItem=adapter.getView(i,null,listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural size.
                listItem.measure(0,0);
                totalHeight+=listItem.getMeasuredHeight();
            }
            totalHeight+=(listView.getDividerHeight()*(adapter.getCount()-1));
            ViewGroup.LayoutParams params=listView.getLayoutParams();
            params.height=totalHeight;
            listView.setLayoutParams(params);
        }
        return totalHeight;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_CITY){
            // The city is taken only from an OK result that carries extras. Otherwise the result
            // falls through to the base class.
            if(resultCode==Activity.RESULT_OK&&data!=null&&data.getExtras()!=null){
                BaseApp.currentCity= (CityBean) data.getExtras().getSerializable("city");
                LogUtils.debug("选择城市", BaseApp.currentCity.toString());
                cityView.setText(BaseApp.currentCity.name);
                return;
            }
        }else if(requestCode==REQUEST_LOGIN){
            if(resultCode==Activity.RESULT_OK){
                // Login succeeded, so the focus tab that asked for it can now be shown.
                switchTab(2);
                return;
            }else{
                // Login was cancelled, so the tab that was current before is reapplied.
                reapplyCurrentTab();
                return;
            }
        }
        // Reached only for request codes other than the two above, or for a city result without
        // data.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
