/*
 * Gives EaseUI the avatar and nickname for each chat participant, decided from the username only.
 * The current user gets their head image, or the default user drawable when it is empty. The
 * activity's peer in a single chat gets the consult drawable and the label "专家", and anyone else
 * gets the default drawable and "客服". Drawable avatars are passed as the resource id converted to
 * a string.
 */
package com.prinevio.xzy.ui.other.sns;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.common.util.LogUtils;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

class ChatUserProfileProvider implements EaseUI.EaseUserProfileProvider {
    final HXChatActivity chatActivity;

    ChatUserProfileProvider(HXChatActivity activity) {
        this.chatActivity = activity;
    }

    
    @Override
    public EaseUser getUser(String username) {
        LogUtils.log("dev", "获取头像 username = " + username + " headerImage = " + BaseApp.currentUser.headImgUrl);
        EaseUser user = new EaseUser(username);
        if (String.valueOf(BaseApp.currentUser.uid).equals(username)) {
            if (TextUtils.isEmpty(BaseApp.currentUser.headImgUrl)) {
                user.setAvatar(String.valueOf(R.drawable.ic_user));
            } else {
                user.setAvatar(BaseApp.currentUser.headImgUrl);
            }
        } else {
            if (chatActivity.userId.equals(username) && chatActivity.chatType == HXChatActivity.TYPE_SINGLE) {
                user.setAvatar(String.valueOf(R.drawable.ic_beauty_consult));
                user.setNick("专家");
            } else {
                user.setAvatar(String.valueOf(R.drawable.ic_user));
                user.setNick("客服");
            }

        }
        return user;
    }
}
