/*
 * Keeps the last located city and announces each change. init must run first to store a context.
 * Each onLocated then saves the city, sets BaseApp.currentCity and sends a local broadcast
 * carrying the city name under EXTRA_CITY.
 */
package com.prinevio.xzy.model.manager.location;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.CityBean;

/**
 * 定位城市管理：定位到城市后更新当前城市，并以本地广播通知各界面（LocBroadcast）。
 * 这里没有可用的定位服务（手机定位SDK的替身），城市由定位结果 onLocated 交给它。
 */
public class CityManager {

    /**
     * 定位广播，extra "city" 为城市名
     */
    public static final String ACTION_LOCATION = "com.prinevio.xzy.ui.LocBroadcast.location";
    public static final String EXTRA_CITY = "city";

    private static CityManager instance;

    private Context context;

    private String city; // 定位到的城市

    public static synchronized CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so the singleton holds no
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 定位到的城市，未定位时为null
     */
    public String getCity() {
        return city;
    }

    /**
     * 定位结果：保存城市，设为当前城市并广播
     */
    public void onLocated(String city) {
        this.city = city;
        // Both values are set before the broadcast, so a receiver reading getCity or
        // BaseApp.currentCity sees the new city. Repeating the same city still broadcasts again.
        BaseApp.currentCity = new CityBean(city);
        Intent intent = new Intent(ACTION_LOCATION);
        intent.putExtra(EXTRA_CITY, city);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
