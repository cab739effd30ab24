/*
 * Handles follow and unfollow choices from ListResultFragment's list. The one-argument onSelected
 * follows at once after a login check and sends the request with FollowResponseCallback. The
 * two-argument form opens a ConfirmDialog, and the request is sent only from CancelFocusCallback
 * once the user confirms.
 */
package com.prinevio.xzy.ui.other.search;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.callback.SelectionCallback;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

class FollowCallback implements SelectionCallback {

    final ListResultFragment fragment;

    FollowCallback(ListResultFragment fragment) {
        this.fragment = fragment;
    }

    // 加关注
    @Override
    public void onSelected(String userId) {
        if (!AppUtils.isLogin()) { // 未登录时跳转登录
            // Logged-out users go to login with REQUEST_REFRESH_ADAPTER, and nothing is sent.
            AppUtils.startLogin(fragment.getHostActivity(), ListResultFragment.REQUEST_REFRESH_ADAPTER);
        } else {
            fragment.showLoading();
            AppApi.focusUser(fragment.getHostActivity(), userId, new FollowResponseCallback(this, userId));
        }
    }

    // 取消关注
    @Override
    public void onSelected(String userId, String userName) {
        String title = fragment.getResources().getString(R.string.cancel_focus_title);
        // The user name fills the format slot of cancel_focus_content, for example giving a
        // message naming the user to be unfollowed.
        String content = String.format(fragment.getResources().getString(R.string.cancel_focus_content), userName);
        // The dialog's third argument is null; only the confirm callback carries an action.
        new ConfirmDialog(fragment.getHostActivity(), title, content, null, new CancelFocusCallback(this, userId)).show();
    }

}
