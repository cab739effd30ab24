/*
 * Handles EditUserActivity's profile request: the loading view is hidden on every outcome, and a
 * "0000" answer updates BaseApp.currentUser and then the screen.
 */
package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Shows the loaded profile and copies name, avatar and city into the current user, which
 * EditUserActivity saves in onStop.
 */
class UserInfoCallback extends HttpHandler.ResponseCallback<BaseBean<UserInforBean>> {
    final EditUserActivity activity;

    UserInfoCallback(EditUserActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.hideLoading();
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<UserInforBean> bean) {
        activity.hideLoading();
        if (TextUtils.equals("0000", bean.code)) {
            // Copying is skipped when the answer has no data or no user is logged in; showUserInfo
            // still runs then, with bean.data possibly null.
            if (bean.data != null && BaseApp.currentUser != null) {
                BaseApp.currentUser.nickname = bean.data.nickname;
                // The field names differ between the beans: head_img becomes headImgUrl.
                BaseApp.currentUser.headImgUrl = bean.data.head_img;
                BaseApp.currentUser.city = bean.data.city;
                // The phone number is copied along with name, avatar and city.
                BaseApp.currentUser.phone = bean.data.phone;
            }
            activity.showUserInfo(bean.data);
        } else {
            ToastUtils.show(activity, bean.error);
        }
    }
}
