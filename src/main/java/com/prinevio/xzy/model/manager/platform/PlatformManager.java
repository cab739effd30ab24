/*
 * One shared entry point for third-party setup. init creates the UMShareAPI instance for the
 * context and passes the same context to CityManager.init, which CityManager.onLocated relies on.
 */
package com.prinevio.xzy.model.manager.platform;

import android.content.Context;

import com.prinevio.xzy.model.manager.location.CityManager;
import com.umeng.socialize.UMShareAPI;

/**
 * 三方平台初始化：分享/三方登录SDK、定位
 */
public class PlatformManager {

    private static PlatformManager instance;

    public static synchronized PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }

    public void init(Context context) {
        UMShareAPI.get(context);
        CityManager.getInstance().init(context);
    }
}
