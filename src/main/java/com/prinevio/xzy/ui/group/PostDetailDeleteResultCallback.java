/*
 * Handles the server's answer to the delete request. It reaches PostDetailActivity through its
 * confirm listener and then that listener's status listener, as parent.parent.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class PostDetailDeleteResultCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final PostDetailDeleteConfirmListener parent;

    PostDetailDeleteResultCallback(PostDetailDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        parent.parent.activity.hideLoading();
        ToastUtils.show(parent.parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        parent.parent.activity.hideLoading();
        // On "0000" the server's info text is shown and RESULT_OK is set before finish, so the
        // calling screen receives it when the activity closes. Any other code or a failure keeps
        // the screen open and shows a toast.
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.show(parent.parent.activity, response.info);
            parent.parent.activity.setResult(Activity.RESULT_OK);
            parent.parent.activity.finish();
        } else {
            ToastUtils.show(parent.parent.activity, response.error);
        }
    }
}
