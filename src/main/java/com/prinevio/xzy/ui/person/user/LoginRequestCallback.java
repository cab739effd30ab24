/*
 * Handles LoginActivity's login answer; a network failure or a refused or empty answer only shows
 * a toast and leaves the screen open, with no user change.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.model.manager.push.PushManager;

import okhttp3.Call;

/**
 * An accepted login becomes the current user (kept on disk, push alias set to the uid), then the
 * platform account is signed in through saveLoginResult.
 */
class LoginRequestCallback extends HttpHandler.ResponseCallback<BaseBean<UserBean>> {
    final LoginActivity activity;

    LoginRequestCallback(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<UserBean> bean) {
        // Both a "0000" code and non-null data are needed; a "0000" answer without data goes to
        // the else branch and toasts bean.error.
        if (TextUtils.equals("0000", bean.code) && bean.data != null) {
            UserBean user = bean.data;
            // The user is made current and saved to disk before saveLoginResult runs, so that call
            // starts with the new user already in place.
            BaseApp.currentUser = user;
            user.saveObject(activity);
            PushManager.getInstance().setAlias(String.valueOf(user.uid));
            // The uid is turned into text with String.valueOf, the same text used as the push
            // alias.
            activity.saveLoginResult(String.valueOf(user.uid), user.accreditPwd);
        } else {
            ToastUtils.show(activity, bean.error);
        }
    }
}
