/*
 * Reply handler for the user info request sent by loadUserInfo. Both outcomes first end the
 * pull-to-refresh animation, since the same request serves the first load and each pull. A success
 * code binds the data to the header, any other code toasts the server's error text, and a network
 * failure toasts a fixed message.
 */
package com.prinevio.xzy.ui.other;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Request;

class UserInfoCallback extends HttpHandler.ResponseCallback<BaseBean<UserInforBean>> {

    final OtherHomePageActivity activity;

    UserInfoCallback(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        activity.refreshLayout.refreshComplete();
        ToastUtils.showRes(activity, R.string.net_error_info);
    }

    @Override
    public void onResponse(BaseBean<UserInforBean> userInforBeanBaseBean) {
        activity.refreshLayout.refreshComplete();
        if (TextUtils.equals("0000", userInforBeanBaseBean.code)) {
            activity.bindUserInfo(userInforBeanBaseBean.data);
        } else {
            ToastUtils.show(activity, userInforBeanBaseBean.error);
        }
    }

}
