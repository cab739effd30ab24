/*
 * Shows a city picker: a list of cities, a header row for the located city, and an alphabet side
 * bar. The chosen city goes back to the caller as a Serializable "city" extra with RESULT_OK.
 * initView builds the views and the header, and initData then attaches the adapter and starts the
 * request. CityListCallback fills the adapter and, through selectLocatedCity, replaces
 * BaseApp.currentCity with the matching list entry. Tapping a row returns that row's city, and
 * tapping the header returns BaseApp.currentCity. Touching a side-bar letter scrolls the list to
 * the first city with that initial.
 */
package com.prinevio.xzy.ui.other.city;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.CityListAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.SideBar;

import java.util.List;

/**
 * 选择城市
 */
public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SideBar.OnTouchingLetterChangedListener {

    private ListView cityListView;

    private SideBar sideBar;

    private TextView tipView;
    private View headerView;
    private TextView locationView;
    /**
     * Package-private so CityListCallback can add the loaded cities to it.
     */
    CityListAdapter adapter;
    private Handler handler = new Handler();

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_city_list);
        setHeaderTitle(getResources().getString(R.string.choose_city));
        setBackButton();

        cityListView = (ListView) findViewById(R.id.listview);
        cityListView.setOnItemClickListener(this);

        tipView = (TextView) findViewById(R.id.tv_tip);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        sideBar.setOnTouchingLetterChangedListener(this);
        sideBar.setTextView(tipView);
        // Runs in initView, before initData calls setAdapter. Older ListView versions require
        // header views to be added before the adapter is set.
        addLocationHeader();
    }


    private void addLocationHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_city_list, null);
        headerView.findViewById(R.id.ll_location).setOnClickListener(new HeaderLocationClickListener(this));
        locationView = (TextView) headerView.findViewById(R.id.tv_location);
        // The header is added as not selectable, so taps on it never reach onItemClick. Only the
        // ll_location listener handles them.
        cityListView.addHeaderView(headerView, null, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // currentCity is null when no location is known yet. The header then keeps the text from
        // its layout.
        if (BaseApp.currentCity != null) {
            locationView.setText(BaseApp.currentCity.name);
            LogUtils.debug("mLocCityBean is " + BaseApp.currentCity.toString());
        } else {
            LogUtils.debug("mLocCityBean is null");
        }
        // The adapter must exist before loadCityList, because the callback adds items to it.
        adapter = new CityListAdapter(this);
        cityListView.setAdapter(adapter);
        loadCityList();
    }

    public void loadCityList() {
        // Both callback branches call hideLoading, so the loading state ends on success and on
        // failure.
        showLoading();
        AppApi.getCityList(this, new CityListCallback(this));
    }

    /**
     * select located city
     */
    void selectLocatedCity(List<CityBean> cityList) {
        // Does nothing when there is no located city or the list is null or empty. Otherwise the
        // first city whose name contains the located name wins, in list order. For example, a
        // located name "Xi" matches both "Xiamen" and "Xian", and only whichever comes first
        // replaces currentCity. A city with a null name is skipped.
        if (BaseApp.currentCity == null || CollectionUtils.isEmpty(cityList)) {
            return;
        }
        for (CityBean city : cityList) {
            if (BaseApp.currentCity.name != null && city.name != null && city.name.contains(BaseApp.currentCity.name)) {
                BaseApp.currentCity = city;
                break;
            }
        }
    }


    /**
     * Called by HeaderLocationClickListener. It returns BaseApp.currentCity as it stands, which is
     * null if no location was ever set.
     */
    final void finishWithCity() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("city", BaseApp.currentCity);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // List positions count the header, so the header count is subtracted to get the adapter
        // index. With one header, list position 1 becomes adapter item 0.
        CityBean city = adapter.getItem(position - cityListView.getHeaderViewsCount());
        Bundle bundle = new Bundle();
        bundle.putSerializable("city", city);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // A result of -1 means no city starts with that letter, and the list is not moved.
        int position = adapter.getPositionForInitial(s);
        LogUtils.debug("position:" + position);
        if (position != -1) {
            // the list has one header view
            cityListView.setSelection(position + 1);
        }
    }

}
