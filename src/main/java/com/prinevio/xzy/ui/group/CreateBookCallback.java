/*
 * Handles the server reply to a create-book request from CreateBookActivity. Either outcome first
 * hides the loading indicator and re-enables the complete button so the user can try again. A
 * reply with code "0000" returns its data as the "result" extra with RESULT_OK and closes the
 * screen; SendBeautyDiaryActivity reads that extra as the new book's id.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class CreateBookCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final CreateBookActivity activity;

    CreateBookCallback(CreateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // A network failure shows no message; only the busy state is undone.
        activity.hideLoading();
        activity.completeView.setEnabled(true);
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        activity.hideLoading();
        activity.completeView.setEnabled(true);
        if (TextUtils.equals("0000", response.code)) {
            Intent intent = new Intent();
            intent.putExtra("result", response.data);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // Any other code keeps the screen open and toasts the server's error text.
            ToastUtils.show(activity, response.error);
        }
    }

}
