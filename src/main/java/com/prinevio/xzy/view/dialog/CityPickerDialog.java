/*
 * Bottom-anchored, full-width dialog with two linked wheels for picking a province and a city from
 * a tree of CityBean items. Province names come from the top-level list and city names from the
 * chosen item's _child list. When a scroll of the province wheel ends, WheelSelectListener calls
 * selectCity, which refills the city wheel. The confirm listener reads the wheels and callback
 * fields directly.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends BaseDialog {

    WheelView provinceWheel;
    WheelView cityWheel;
    CitySelectCallback callback;
    private List<CityBean> cities;
    private ArrayList<String> provinceNames;
    private ArrayList<String> cityNames;


    public CityPickerDialog(Activity activity, List<CityBean> cityBeans, CitySelectCallback callback) {
        super(activity, R.style.ChooseSexDialogStyle);
        this.cities = cityBeans;
        this.callback = callback;
        initView();
        setWindowSize();
    }

    private void initView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dlg_city_choose, null);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new CityCancelListener(this));
        rootView.findViewById(R.id.tv_comfirm).setOnClickListener(new CityConfirmListener(this));
        provinceWheel = (WheelView) rootView.findViewById(R.id.province);
        cityWheel = (WheelView) rootView.findViewById(R.id.city);

        // Both lists must exist before loadProvinces and selectCity add names to them.
        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        provinceWheel.setOnSelectListener(new WheelSelectListener(this));
        loadProvinces();
        // Fills the city wheel for the first province so that both wheels start in step; this is
        // skipped when there are no provinces.
        if (!CollectionUtils.isEmpty(cities)) {
            selectCity(0);
        }
    }

    private void loadProvinces() {

        if (CollectionUtils.isEmpty(cities)) {
            return;
        }

        for (CityBean city : cities) {
            provinceNames.add(city.name);
        }
        provinceWheel.setData(provinceNames);
        provinceWheel.setDefault(0);

    }

    /**
     * id is the province wheel index, which matches the index in cities because names were added
     * in list order; an id outside the list throws. If that province has no children, the city
     * wheel keeps its previous names. Example: id 2 lists the names of cities.get(2)._child and
     * selects the first one.
     */
    final void selectCity(int id) {
        if (!CollectionUtils.isEmpty(cities.get(id)._child)) {
            // Cleared so the new province's cities replace the old names instead of being added
            // after them.
            cityNames.clear();
            for (CityBean city : cities.get(id)._child) {
                cityNames.add(city.name);
            }

            cityWheel.setData(cityNames);
            cityWheel.setDefault(0);
        }
    }

    private void setWindowSize() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = DisplayUtils.getScreenWidth(activity);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    public interface CitySelectCallback {
        void onCitySelected(String province, String city);
    }
}
