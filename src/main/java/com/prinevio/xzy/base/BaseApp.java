/*
 * Application subclass that sets up the cache, push, data and platform services at process start.
 * It holds app-wide state in static fields that every screen shares; pendingIntegral, for
 * instance, is consumed by the base activities' onResume. In onCreate the cache is initialized
 * before the service managers.
 */
package com.prinevio.xzy.base;

import android.app.Application;

import com.prinevio.xzy.bean.CityBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.IntegralBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.model.manager.data.DataManager;
import com.prinevio.xzy.model.manager.platform.PlatformManager;
import com.prinevio.xzy.model.manager.push.PushManager;

import java.util.Map;

/**
 * xzy Application单例类
 */
public class BaseApp extends Application {

    /**
     * 待展示的美分
     */
    public static IntegralBean pendingIntegral;

    /**
     * Static, so it lives as long as the process and is null until something assigns it.
     */
    public static UserBean currentUser; // 当前登录用户数据

    public static FocusUserBean focusUser; // 当前关注数据

    /**
     * Starts with a default city rather than null.
     */
    public static CityBean currentCity = new CityBean("北京"); // 定位城市数据

    /**
     * 事件触发时间快照
     */
    public static Map<String, Long> eventTimes;

    @Override
    public void onCreate() {
        super.onCreate();
        initCache();
        initPlaceholder();
        initServices();
    }

    private void initPlaceholder() {
        
    }
    
    private void initCache() {
        CacheManager.init(this);
    }

    /**
     * 初始化服务接口
     */
    private void initServices() {
        // 初始化推送组件
        PushManager.getInstance().init(getApplicationContext());

        DataManager.getInstance().start();

        // 初始化三方平台
        PlatformManager.getInstance().init(getApplicationContext());

        com.a.a.a.a_2.a(273, new com.a.a.a.a_2.a_3().a("YOUR_WECHAT_APP_ID").a());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            ImageLoader.resume(getApplicationContext());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.debug("xzy" , "目前app onLowMemory");
    }

}
