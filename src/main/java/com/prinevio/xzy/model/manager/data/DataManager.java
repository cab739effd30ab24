/*
 * Starts crash and usage collection once per process through one shared instance. start turns on
 * uncaught-exception capture in MobclickAgent and then sets a flag, so later calls return at once.
 * isStarted reports that flag.
 */
package com.prinevio.xzy.model.manager.data;

import com.umeng.analytics.MobclickAgent;

/**
 * 数据统计服务：应用启动时开启（友盟统计，含崩溃数据）
 */
public class DataManager {

    private static DataManager instance;

    private boolean started;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * 开启数据统计，只开启一次
     */
    public void start() {
        if (started) {
            return;
        }
        MobclickAgent.setCatchUncaughtExceptions(true);
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
