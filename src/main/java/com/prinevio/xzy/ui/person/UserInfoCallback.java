/*
 * Receives the logged-in user's profile for LoginPersonFragment. A "0000" code passes the data to
 * bindUserInfo. Any other code, or a network failure, leaves the shown profile unchanged and shows
 * an error toast.
 */
package com.prinevio.xzy.ui.person;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Calls ptrLayout.refreshComplete() on both outcomes before binding data or showing a toast.
 */
class UserInfoCallback extends HttpHandler.ResponseCallback<BaseBean<UserInforBean>> {
    final LoginPersonFragment fragment;

    UserInfoCallback(LoginPersonFragment loginPersonFragment) {
        super();
        this.fragment = loginPersonFragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.ptrLayout.refreshComplete();
        ToastUtils.showToast(this.fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<UserInforBean> bean) {
        // Ending the refresh on a refused code as well means the pull header never stays open
        // waiting.
        fragment.ptrLayout.refreshComplete();
        if (TextUtils.equals("0000", bean.code)) {
            this.fragment.bindUserInfo(bean.data);
        } else {
            ToastUtils.showToast(this.fragment.getHostActivity(), bean.error);
        }
    }
}
