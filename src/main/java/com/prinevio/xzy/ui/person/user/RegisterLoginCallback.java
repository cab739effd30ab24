package com.prinevio.xzy.ui.person.user;

import android.app.Activity;

import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.model.manager.account.PlatformManager;

/**
 * Platform sign-in after registering: success hands RESULT_OK to the caller and closes the register
 * screen.
 */
class RegisterLoginCallback implements PlatformManager.LoginCallback {
    final RegisterActivity activity;

    RegisterLoginCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.show(activity, message);
    }
}
