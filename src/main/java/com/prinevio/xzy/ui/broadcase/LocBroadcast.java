/*
 * Receives location broadcasts and writes the city name from CityManager.EXTRA_CITY into the
 * TextView given at construction.
 */
package com.prinevio.xzy.ui.broadcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.prinevio.xzy.model.manager.location.CityManager;

/**
 * 定位广播接收者：把定位到的城市名显示到城市按钮上
 */
public class LocBroadcast extends BroadcastReceiver {

    private final TextView cityView;

    public LocBroadcast(TextView cityView) {
        this.cityView = cityView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String city = intent.getStringExtra(CityManager.EXTRA_CITY);
        // An intent without the extra leaves the shown city as it was.
        if (city != null) {
            cityView.setText(city);
        }
    }
}
