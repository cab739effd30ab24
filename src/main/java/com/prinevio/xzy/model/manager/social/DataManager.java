/*
 * Sign-in entry points for three platforms through one shared instance. Each one immediately calls
 * the callback's onError on the caller's thread, with its PLATFORM_ code and an
 * UnsupportedOperationException. onSuccess and onCancel are never called from here, and the
 * activity is not used.
 */
package com.prinevio.xzy.model.manager.social;

import android.app.Activity;

import com.prinevio.xzy.bean.UserBean;

/**
 * 三方登录（微信、QQ、微博）。三方登录服务无法连接（替身），每次都报告登录失败。
 */
public class DataManager {

    /**
     * Codes 1 to 3 are what the callback receives as platform, so callers can tell which sign-in
     * failed.
     */
    public static final int PLATFORM_WEIXIN = 1;
    public static final int PLATFORM_QQ = 2;
    public static final int PLATFORM_WEIBO = 3;

    private static DataManager instance;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void loginWeixin(Activity activity, ThirdPartyLoginCallback callback) {
        login(PLATFORM_WEIXIN, callback);
    }

    public void loginQq(Activity activity, ThirdPartyLoginCallback callback) {
        login(PLATFORM_QQ, callback);
    }

    public void loginWeibo(Activity activity, ThirdPartyLoginCallback callback) {
        login(PLATFORM_WEIBO, callback);
    }

    private void login(int platform, ThirdPartyLoginCallback callback) {
        callback.onError(platform, new UnsupportedOperationException("third-party sign-in is not available"));
    }

    /**
     * 三方登录结果
     */
    public interface ThirdPartyLoginCallback {

        void onSuccess(UserBean bean);

        void onError(int platform, Throwable throwable);

        void onCancel(int platform);
    }
}
