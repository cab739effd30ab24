package com.prinevio.xzy.ui.other;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Request;

/**
 * Holds handleAction's arguments while the support alias is fetched. The field names follow the
 * constructor parameters, not handleAction's.
 */
class OrderRequestCallback  extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final WebActivity activity;
    final int type;
    final String title;
    final String price;
    final String goodsName;
    final String imageUrl;
    final String time;
    final String extra;

    OrderRequestCallback(WebActivity activity, int type, String title, String price, String goodsName, String imageUrl, String time, String extra) {
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.price = price;
        this.goodsName = goodsName;
        this.imageUrl = imageUrl;
        this.time = time;
        this.extra = extra;
    }

    /**
     * Failures are ignored, so the pending action is dropped.
     */
    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(BaseBean<String> stringBaseBean) {
        // Only a "0000" code with non-null data stores chatTarget and replays the action.
        if (TextUtils.equals("0000", stringBaseBean.code) && stringBaseBean.data != null) {
            activity.chatTarget = stringBaseBean.data;
            activity.handleAction(type, title, price, goodsName, imageUrl, time, extra);
        }
    }

}
