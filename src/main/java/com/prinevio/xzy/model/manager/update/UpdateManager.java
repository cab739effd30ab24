/*
 * Starts a version check. The listener's onStart runs synchronously first, then
 * AppApi.getAndroidVersions is called with a VersionCallback built from the activity, the auto
 * flag and the listener.
 */
package com.prinevio.xzy.model.manager.update;

import android.app.Activity;

import com.prinevio.xzy.api.AppApi;

/**
 * 检查更新：向服务器取最新版本号，与当前版本比较后提示
 */
public class UpdateManager {

    /**
     * @param activity 当前界面
     * @param auto     自动检查时不提示“已是最新版本”
     * @param listener 检查过程回调
     */
    public void checkUpdate(Activity activity, boolean auto, UpdateListener listener) {
        listener.onStart();
        AppApi.getAndroidVersions(activity, new VersionCallback(activity, auto, listener));
    }

    /**
     * 检查更新回调
     */
    public interface UpdateListener {

        void onStart();

        void onError(String msg);

        void onFinish();
    }
}
