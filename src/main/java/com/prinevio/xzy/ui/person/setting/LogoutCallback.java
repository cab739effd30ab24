/*
 * Handles the reply to the logout request sent from LogoutConfirmListener. On success it deletes
 * the stored user and followed-user data, clears the push alias and the matching BaseApp fields,
 * logs out of PlatformManager and closes the settings screen. On failure nothing is cleared and
 * the screen stays open.
 */
package com.prinevio.xzy.ui.person.setting;

import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.FocusUserBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.model.manager.account.PlatformManager;
import com.prinevio.xzy.model.manager.push.PushManager;

import okhttp3.Call;

class LogoutCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final LogoutConfirmListener listener;

    LogoutCallback(LogoutConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseBean<String> response) {
        // Local state is cleared before finish so that no screen opened afterwards sees the old
        // user in BaseApp.currentUser or BaseApp.focusUser.
        UserBean.deleteObject(listener.activity);
        PushManager.getInstance().setAlias("");
        BaseApp.currentUser = null;

        FocusUserBean.deleteObject(listener.activity);
        BaseApp.focusUser = null;

        PlatformManager.getInstance().logout();
        listener.activity.finish();
    }

    @Override
    public void onFailure(Call call, Exception exception) {

    }
}
