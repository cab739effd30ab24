package com.hyphenate.easeui.controller;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Stand-in for the EaseUI chat SDK's controller (com.hyphenate.easeui.controller.EaseUI): a
 * singleton holding the profile provider that names and pictures the chat users. The chat server
 * itself is not rebuilt.
 */
public class EaseUI {

    private static EaseUI instance;

    private EaseUserProfileProvider userProvider;

    /**
     * Supplies the profile (nick, avatar) of a chat user by user name.
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }
}
