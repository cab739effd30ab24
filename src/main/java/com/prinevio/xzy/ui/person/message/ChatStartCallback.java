/*
 * Handles the reply to the support-alias request made from the message header: when the code is
 * "0000" and data is non-null, the returned user name is logged and the chat screen is opened with
 * it; any other reply or a failed request opens nothing.
 */
package com.prinevio.xzy.ui.person.message;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;

import okhttp3.Call;

class ChatStartCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final MyMessageHeader header;

    ChatStartCallback(MyMessageHeader header) {
        this.header = header;
    }

    @Override
    public void onFailure(Call call, Exception exception) {

    }

    @Override
    public void onSuccess(BaseBean<String> data) {
        // Open the chat with the returned user name
        if (TextUtils.equals("0000", data.code) && data.data != null) {
            LogUtils.d("morgan", "username = " + data.data);
            // header.root is the only Context this callback has, so it takes it from the view the
            // header was built with.
            IntentUtils.start(header.root.getContext(), HXChatActivity.class, HXChatActivity.buildChatBundle(data.data, 1));
        }
    }
}
