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
 * A registered account is logged in at once: it becomes the current user (kept on disk, push alias
 * set to the uid), then the platform account is signed in through RegisterActivity.login.
 */
class RegisterRequestCallback extends HttpHandler.ResponseCallback<BaseBean<UserBean>> {
    final RegisterActivity activity;

    RegisterRequestCallback(RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<UserBean> bean) {
        activity.hideLoading();
        if (TextUtils.equals("0000", bean.code) && bean.data != null) {
            UserBean user = bean.data;
            BaseApp.currentUser = user;
            user.saveObject(activity);
            PushManager.getInstance().setAlias(String.valueOf(user.uid));
            activity.login(String.valueOf(user.uid), user.accreditPwd);
        } else {
            ToastUtils.show(activity, bean.error);
        }
    }
}
