package com.prinevio.xzy.ui.person.user;

import android.content.Intent;
import android.view.View;

/**
 * Header "登录" click on the register screen: opens login for a result, without its own register
 * link. RegisterActivity passes that result on to its caller.
 */
class LoginLinkClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    LoginLinkClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isCanRegister", false);
        activity.startActivityForResult(intent, RegisterActivity.REQUEST_LOGIN);
    }
}
