/*
 * Sends the getSpecialistAlias request when run; the ChatUserCallback it passes reads this
 * runnable's fragment to start the chat.
 */
package com.prinevio.xzy.ui.index;

import com.prinevio.xzy.api.AppApi;

class ChatUserRunnable implements Runnable {
    final IndexFragment fragment;

    ChatUserRunnable(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppApi.getSpecialistAlias(fragment.getHostActivity(), new ChatUserCallback(this));
    }
}
