/*
 * Handles the answer to the request sent by ChatUserRunnable. When the code is "0000" and data is
 * a non-null string, it opens HXChatActivity with a bundle built from that string and 0.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;

import okhttp3.Call;

class ChatUserCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final ChatUserRunnable runnable;

    ChatUserCallback(ChatUserRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    /**
     * A failed call changes nothing on screen.
     */
    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<String> body) {
        if (TextUtils.equals("0000", body.code) && body.data != null) {
            LogUtils.log("kestrel", "username = " + body.data);
            IntentUtils.startActivity(runnable.fragment.getHostActivity(), HXChatActivity.class,
                    HXChatActivity.buildChatBundle(body.data, 0));
        }
    }
}
