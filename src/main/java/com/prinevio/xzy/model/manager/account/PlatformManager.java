/*
 * Holds the chat account sign-in as one shared instance. login records the uid as the current chat
 * account and calls onSuccess at once on the caller's thread. The activity and password are not
 * used, and this class never calls onError. logout clears the recorded uid.
 */
package com.prinevio.xzy.model.manager.account;

import android.app.Activity;

/**
 * 账号平台（即时通讯）登录：用登录接口返回的uid和授权密码登录聊天账号。
 * 聊天服务器无法连接（替身），登录只记下当前聊天账号并报告成功。
 */
public class PlatformManager {

    private static PlatformManager instance;

    private String loginUid; // 当前登录的聊天账号

    public static synchronized PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }

    /**
     * 登录聊天账号
     */
    public void login(Activity activity, String uid, String accreditPwd, LoginCallback callback) {
        loginUid = uid;
        callback.onSuccess();
    }

    /**
     * 退出聊天账号
     */
    public void logout() {
        loginUid = null;
    }

    /**
     * 登录结果回调
     */
    public interface LoginCallback {

        void onSuccess();

        void onError(int code, String message);
    }
}
