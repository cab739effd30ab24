/*
 * Handles the reply to the support-alias request that GoodDetailBottomBar sends from its ask
 * button. On success it opens a chat screen, with the returned value as the chat user and a
 * tracking card built from the product the bar currently shows.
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

class AskSupportCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
    final GoodDetailBottomBar owner;

    AskSupportCallback(GoodDetailBottomBar goodDetailBottomBar) {
        owner = goodDetailBottomBar;
    }

    @Override
    public void onSuccess(BaseBean<String> bean) {
        // Only a reply whose code equals "0000" and whose data is non-null opens the chat; any
        // other reply is dropped without feedback.
        if (TextUtils.equals("0000", bean.code)) {
            if (bean.data != null) {
                LogUtils.d("shopdev", "username = " + bean.data);
                // The card reads owner.goodsDetail and owner.selectedOptionIndex when the reply
                // arrives, so the bar must have a bound detail and an index within productOptions.
                TrackMessageEntity entity =
                        new TrackMessageEntity("\u6211\u6b63\u5728\u770b\u5546\u54c1\u8be6\u60c5\uff1a",
                                owner.goodsDetail.productOptions.get(owner.selectedOptionIndex).price,
                                owner.goodsDetail.title,
                                owner.goodsDetail.img,
                                owner.goodsDetail.shareUrl);
                IntentUtils.start(owner.askView.getContext(), HXChatActivity.class,
                        HXChatActivity.buildChatBundleWithSource(bean.data, 1, 2, entity));
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception exception) {

    }
}
