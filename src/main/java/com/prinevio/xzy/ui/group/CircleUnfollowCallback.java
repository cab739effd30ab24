/*
 * Gets the listener's activity and userId from the CircleUnfollowConfirmListener that sent the
 * request. Loading ends on every outcome, and only a "0000" answer changes the local follow state
 * and refreshes the list.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Result of focusUser from the confirm dialog. Success decrements the local focus count and
 * removes userId, the opposite of what CircleFollowCallback does.
 */
class CircleUnfollowCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final CircleUnfollowConfirmListener listener;

    CircleUnfollowCallback(CircleUnfollowConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Pairs with the showLoading in the confirm listener, so loading also ends when the
        // network fails.
        listener.activity.hideLoading();
        ToastUtils.show(listener.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> result) {
        listener.activity.hideLoading();
        if (TextUtils.equals("0000", result.code)) {
            // The local count and record change before notifyListChanged, so the redrawn list
            // already shows the user as unfollowed.
            AppUtils.decreaseFocusCount(listener.activity);
            AppUtils.removeFocus(listener.activity, listener.userId);
            listener.activity.notifyListChanged();
        } else {
            // A rejected request leaves the local count and record untouched.
            ToastUtils.show(listener.activity, result.error);
        }
    }
}
