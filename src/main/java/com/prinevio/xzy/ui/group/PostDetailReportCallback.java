/*
 * Shows the server's answer to a report sent by PostDetailReportListener. It shows the info text
 * on "0000", the error text for any other code and the network-error string on failure. No loading
 * view is touched and no state changes.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class PostDetailReportCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final PostDetailReportListener parent;

    PostDetailReportCallback(PostDetailReportListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        ToastUtils.show(parent.activity, R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        if (TextUtils.equals("0000", response.code)) {
            ToastUtils.show(parent.activity, response.info);
        } else {
            ToastUtils.show(parent.activity, response.error);
        }
    }
}
