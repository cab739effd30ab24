package com.prinevio.xzy.view.multimenu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Area menu: provinces on the left, the chosen province's cities on the right. Choosing a city (or
 * "全部" for no area) reports its id, names the tab after it and folds the menu.
 */
public class MultiViewLeft extends LinearLayout implements AdapterView.OnItemClickListener {

    public interface OnLeftSelectListener {
        void onSelect(String id);
    }

    private final ListView provinceList;
    private final ListView cityList;
    private final ArrayAdapter<String> provinceAdapter;
    private final ArrayAdapter<String> cityAdapter;
    private List<Province> mProvinces;
    private List<CityBean> shownCities = new ArrayList<>();
    private ExpandTabView mExpandTabView;
    private OnLeftSelectListener listener;
    private String defaultTitle;

    public MultiViewLeft(Context context) {
        super(context);
        inflate(context, R.layout.view_multi_menu, this);
        provinceList = (ListView) findViewById(R.id.lv_menu_group);
        cityList = (ListView) findViewById(R.id.lv_menu_child);
        provinceAdapter = new ArrayAdapter<>(context, R.layout.item_multi_menu);
        cityAdapter = new ArrayAdapter<>(context, R.layout.item_multi_menu);
        provinceList.setAdapter(provinceAdapter);
        cityList.setAdapter(cityAdapter);
        provinceList.setOnItemClickListener(this);
        cityList.setOnItemClickListener(this);
        provinceAdapter.add(context.getString(R.string.views_menu_all));
    }

    public void setmExpandTabView(ExpandTabView expandTabView) {
        this.mExpandTabView = expandTabView;
    }

    public void setOnSelectListener(OnLeftSelectListener listener) {
        this.listener = listener;
    }

    public List<Province> getmProvinces() {
        return mProvinces;
    }

    public void setmProvinces(List<Province> provinces) {
        this.mProvinces = provinces;
        provinceAdapter.clear();
        provinceAdapter.add(getContext().getString(R.string.views_menu_all));
        for (Province province : provinces) {
            provinceAdapter.add(province.name);
        }
        cityAdapter.clear();
        shownCities = new ArrayList<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == provinceList) {
            provinceList.setItemChecked(position, true);
            if (position == 0) {
                select("", null);
                return;
            }
            Province province = mProvinces.get(position - 1);
            shownCities = province._child == null ? new ArrayList<CityBean>() : province._child;
            cityAdapter.clear();
            for (CityBean city : shownCities) {
                cityAdapter.add(city.name);
            }
        } else {
            CityBean city = shownCities.get(position);
            select(city.id, city.name);
        }
    }

    private void select(String id, String name) {
        if (mExpandTabView != null) {
            int tab = mExpandTabView.indexOfMenu(this);
            if (defaultTitle == null && tab >= 0) {
                defaultTitle = mExpandTabView.tabTitle(tab);
            }
            mExpandTabView.setTitle(name == null ? defaultTitle : name, tab);
            mExpandTabView.close();
        }
        if (listener != null) {
            listener.onSelect(id);
        }
    }
}
