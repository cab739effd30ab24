package com.prinevio.xzy.ui.person.user;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

/**
 * Result of one field upload (id as in EditUserActivity.uploadField). On success the profile is
 * reloaded, so every row shows what the server now holds.
 */
class UploadFieldCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final EditUserActivity activity;
    final int id;

    UploadFieldCallback(EditUserActivity activity, int id) {
        super();
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ToastUtils.show(activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        if (TextUtils.equals("0000", bean.code)) {
            if (!TextUtils.isEmpty(bean.info)) {
                ToastUtils.show(activity, bean.info);
            }
            activity.loadUserInfo();
        } else {
            ToastUtils.show(activity, bean.error);
        }
    }
}
