/*
 * Handles a support-alias reply for GoodDetailActivity the same way: a successful reply opens a
 * chat with the returned user and attaches a tracking card for the product the activity shows.
 */
package com.prinevio.xzy.ui.shop;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.hyphenate.easeui.domain.TrackMessageEntity;

import okhttp3.Call;

class ChatContactCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final GoodDetailActivity activity;

    ChatContactCallback(GoodDetailActivity goodDetailActivity) {
        activity = goodDetailActivity;
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        // A reply with any code other than "0000", or with null data, does nothing.
        if (TextUtils.equals("0000", bean.code)) {
            if (bean.data != null) {
                LogUtils.d("shopdev", "username = " + bean.data);
                // The price is read from the option at activity.selectedOption when the reply
                // arrives, so a selection made while the request is in flight is the one shown.
                TrackMessageEntity entity = new TrackMessageEntity("\u6211\u6b63\u5728\u770b\u5546\u54c1\u8be6\u60c5\uff1a",
                        activity.goodsDetail.productOptions.get(activity.selectedOption).price,
                        activity.goodsDetail.title, activity.goodsDetail.img, activity.goodsDetail.shareUrl);
                IntentUtils.start(activity, HXChatActivity.class, HXChatActivity.buildChatBundleWithSource(bean.data, 1, 2, entity));
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception exception) {

    }
}
