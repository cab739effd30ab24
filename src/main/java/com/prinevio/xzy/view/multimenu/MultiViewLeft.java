package com.prinevio.xzy.view.multimenu;

import android.content.Context;

import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Area menu: provinces on the left, the chosen province's cities on the right. Choosing a city (or
 * "全部" for no area) reports its id, names the tab after it and folds the menu.
 */
public class MultiViewLeft extends TwoListMenu {

    public interface OnLeftSelectListener {
        void onSelect(String id);
    }

    private List<Province> mProvinces;
    private List<CityBean> shownCities = new ArrayList<>();
    private OnLeftSelectListener listener;

    public MultiViewLeft(Context context) {
        super(context);
    }

    public void setOnSelectListener(OnLeftSelectListener listener) {
        this.listener = listener;
    }

    public List<Province> getmProvinces() {
        return mProvinces;
    }

    public void setmProvinces(List<Province> provinces) {
        this.mProvinces = provinces;
        clearLists();
        for (Province province : provinces) {
            groupAdapter.add(province.name);
        }
        shownCities = new ArrayList<>();
    }

    @Override
    void showGroup(int index) {
        Province province = mProvinces.get(index);
        shownCities = province._child == null ? new ArrayList<CityBean>() : province._child;
        for (CityBean city : shownCities) {
            childAdapter.add(city.name);
        }
    }

    @Override
    void onChildClick(int position) {
        CityBean city = shownCities.get(position);
        select(city.id, city.name);
    }

    @Override
    void report(String id) {
        if (listener != null) {
            listener.onSelect(id);
        }
    }
}
