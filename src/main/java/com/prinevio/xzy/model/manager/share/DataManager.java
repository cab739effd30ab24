/*
 * Share entry points for five platforms through one shared instance. Every method ignores the
 * ShareBean and shows a short toast saying sharing to that platform is unavailable.
 */
package com.prinevio.xzy.model.manager.share;

import android.app.Activity;

import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.common.util.ToastUtils;

/**
 * 分享到三方平台（QQ空间、微博、微信、朋友圈、QQ）。分享服务无法连接（替身），只提示分享不可用。
 */
public class DataManager {

    private static DataManager instance;

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void shareToQZone(Activity activity, ShareBean shareBean) {
        share(activity, "QQ空间");
    }

    public void shareToWeibo(Activity activity, ShareBean shareBean) {
        share(activity, "微博");
    }

    public void shareToWeChat(Activity activity, ShareBean shareBean) {
        share(activity, "微信");
    }

    public void shareToMoments(Activity activity, ShareBean shareBean) {
        share(activity, "朋友圈");
    }

    public void shareToQQ(Activity activity, ShareBean shareBean) {
        share(activity, "QQ");
    }

    /**
     * The activity serves only as the toast's Context, and platform is the label passed by each
     * public method.
     */
    private void share(Activity activity, String platform) {
        ToastUtils.show(activity, "暂时无法分享到" + platform);
    }
}
