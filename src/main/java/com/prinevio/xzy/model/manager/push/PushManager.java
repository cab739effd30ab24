/*
 * Wraps JPushInterface as one shared instance. init stores the application context and starts the
 * push SDK. setAlias then sends each alias change with a new sequence number, using the stored
 * context, so init must run first.
 */
package com.prinevio.xzy.model.manager.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送管理（极光推送）
 */
public class PushManager {

    private static PushManager instance;

    private Context context;

    private int sequence; // 设置别名的请求序号

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * 初始化推送组件
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        JPushInterface.init(this.context);
    }

    /**
     * 设置推送别名，空串表示清除
     */
    public void setAlias(String alias) {
        // The pre-increment makes the first request 1 and gives every later request a distinct
        // number.
        JPushInterface.setAlias(context, ++sequence, alias);
    }
}
