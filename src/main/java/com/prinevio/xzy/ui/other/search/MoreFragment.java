/*
 * Shows the non-paged "other" search results inside one pull-to-refresh scroll view. It holds
 * three embedded lists: wiki entries, doctors and users, each with its own section layout and
 * dividers. initView wires the views and installs MorePtrHandler, which receives this fragment.
 * initData builds the three adapters, starts one automatic refresh and registers for
 * SearchActivity's keyword broadcast. loadResults sends a single searchOther request for all three
 * sections, and MoreResponseCallback receives this fragment. A keyword broadcast replaces the
 * stored keyword and refreshes again.
 */
package com.prinevio.xzy.ui.other.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DoctorListAdapter;
import com.prinevio.xzy.adapter.UserListAdapter;
import com.prinevio.xzy.adapter.WikiListAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.bean.WikiBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.view.MyListView;
import com.prinevio.xzy.view.ptr.PTRFrameLayout;

public class MoreFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The section layouts, dividers and adapters are package-private so the package helpers that
     * receive this fragment can reach them.
     */
    PTRFrameLayout ptrLayout;
    ScrollView scrollView;
    View baikeLayout;
    private MyListView baikeList;
    View userLayout;
    View userDividerTop;
    View userDividerBottom;
    private MyListView userList;
    View doctorLayout;
    View doctorDividerTop;
    View doctorDividerBottom;
    private MyListView doctorList;

    WikiListAdapter baikeAdapter;
    UserListAdapter userAdapter;
    DoctorListAdapter doctorAdapter;

    private LocalBroadcastManager broadcastManager;
    private KeywordReceiver keywordReceiver;
    private String keyword;
    /**
     * Guards the automatic refresh in initData and is cleared in onDestroyView.
     */
    private boolean dataLoaded = false;

    public static MoreFragment newInstance(String keyWord) {
        Bundle args = new Bundle();
        args.putString("key", keyWord);
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_search_more);

        ptrLayout = (PTRFrameLayout) findViewById(R.id.ptr_layout);
        ptrLayout.setPullToRefresh(true);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        baikeLayout = findViewById(R.id.ll_baike);
        baikeList = (MyListView) findViewById(R.id.list_bakei);
        baikeList.setOnItemClickListener(this);
        doctorLayout = findViewById(R.id.ll_doctor);
        doctorDividerTop = findViewById(R.id.divider_doctor_top);
        doctorDividerBottom = findViewById(R.id.divider_doctor_bottom);
        doctorList = (MyListView) findViewById(R.id.list_doctor);
        doctorList.setOnItemClickListener(this);
        userLayout = findViewById(R.id.ll_user);
        userDividerTop = findViewById(R.id.divider_user_top);
        userDividerBottom = findViewById(R.id.divider_user_bottom);
        userList = (MyListView) findViewById(R.id.list_user);
        userList.setOnItemClickListener(this);
        // loadResults is final and package-private, so this handler can call it through the
        // fragment it is given.
        ptrLayout.setPtrHandler(new MorePtrHandler(this));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle args = getArguments();
        keyword = args.getString("key");
        baikeAdapter = new WikiListAdapter(getActivity());
        baikeList.setAdapter(baikeAdapter);
        doctorAdapter = new DoctorListAdapter(getActivity());
        doctorList.setAdapter(doctorAdapter);
        userAdapter = new UserListAdapter(getActivity());
        userList.setAdapter(userAdapter);

        // Triggers the automatic first load once per view: a recreated view gets the fresh
        // adapters above, so onDestroyView clears the flag and they load again.
        if (!dataLoaded) {
            dataLoaded = true;
            ptrLayout.autoRefresh();
        }

        // The receiver registered here is unregistered in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        keywordReceiver = new KeywordReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SearchActivity.KEYWORD_ACTION);
        broadcastManager.registerReceiver(keywordReceiver,filter);
    }

    @Override
    public int getLoadingLayoutId() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(keywordReceiver);
    }

    /**
     * One request fills all three sections. It has no paging and always uses the keyword currently
     * stored in the field.
     */
    final void loadResults() {

        AppApi.searchOther(getActivity(), keyword, new MoreResponseCallback(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All three lists share this listener, so the parent view decides which adapter the
        // position belongs to.
        if (parent == baikeList) {
            WikiBean bean = baikeAdapter.getItem(position);
            if (bean != null) {
                // Opens the entry's url in WebActivity and passes its name along.
                WebActivity.start(getActivity(), bean.name, bean.url);
            }
        } else if (parent == doctorList) {
            DoctorBean bean = doctorAdapter.getItem(position);
            if (bean != null) {
                IntentUtils.startActivity(getActivity(), DoctorDetailActivity.class, DoctorDetailActivity.makeArguments(bean.url));
            }
        } else if (parent == userList) {
            UserInforBean bean = userAdapter.getItem(position);
            if (bean != null) {
                // Opens the user's detail screen from the nickname and user id.
                AppUtils.startUserDetail(getActivity(), bean.nickname, bean.user_id);
            }
        }
    }

    /**
     * An inner class because it writes this fragment's keyword and refreshes its layout.
     */
    private class KeywordReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(TextUtils.equals(SearchActivity.KEYWORD_ACTION, intent.getAction())){
                keyword = intent.getStringExtra("key");
                ptrLayout.autoRefresh();
            }
        }
    }


}
