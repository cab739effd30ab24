/*
 * Turns the reply to a latest-version request into toasts and listener calls. A success code
 * compares the returned version with the installed one using compare. An error code or a network
 * failure toasts the message and passes it to onError. Both handlers call listener.onFinish()
 * last, so the caller can end its waiting state after any outcome.
 */
package com.prinevio.xzy.model.manager.update;

import android.app.Activity;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * 最新版本号的返回：比当前版本新时提示发现新版本，否则（手动检查时）提示已是最新版本
 */
class VersionCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final Activity activity;
    /**
     * True for a background check; then an up-to-date result shows nothing at all.
     */
    final boolean auto;
    final UpdateManager.UpdateListener listener;

    VersionCallback(Activity activity, boolean auto, UpdateManager.UpdateListener listener) {
        this.activity = activity;
        this.auto = auto;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if ("0000".equals(response.code)) {
            String current = DisplayUtils.getVersionName(activity);
            // Only a strictly newer server version gives a result above 0; equal or older versions
            // fall through to the up-to-date branch.
            if (compare(response.data, current) > 0) {
                ToastUtils.show(activity, activity.getString(R.string.update_new_version, response.data));
            } else if (!auto) {
                ToastUtils.show(activity, R.string.update_latest);
            }
        } else {
            ToastUtils.show(activity, response.error);
            listener.onError(response.error);
        }
        listener.onFinish();
    }

    @Override
    public void onFailure(Call call, Exception exception) {
        String msg = activity.getString(R.string.net_error_info);
        ToastUtils.show(activity, msg);
        listener.onError(msg);
        listener.onFinish();
    }

    /**
     * 按点分的数字逐段比较版本号，例如 1.10 > 1.4
     */
    static int compare(String version, String other) {
        // A null version has no segments, so every position reads as 0 and null compares equal to
        // "0" or "0.0".
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = other == null ? new String[0] : other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A missing segment counts as 0, so 1.2 against 1.2.0 reaches i = 2 with x = y = 0 and
            // is equal. Segments compare as integers, so 1.10 against 1.4 gives 10 > 4 and returns
            // 1.
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // A segment that is not a plain integer, such as "3-rc", or one too large for an int,
            // counts as 0 instead of throwing, so 1.3-rc compares equal to 1.0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
