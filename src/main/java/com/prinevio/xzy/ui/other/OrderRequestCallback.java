/*
 * Reply handler for the support alias request that WebActivity sends when it has no chat target
 * yet. A success code with data stores the alias as the activity's chatTarget and replays the
 * saved action, which then opens the chat instead of asking the server again.
 */
package com.prinevio.xzy.ui.other;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Request;

/**
 * Holds handleAction's arguments while the support alias is fetched.
 */
class OrderRequestCallback  extends HttpHandler.ResponseCallback<BaseBean<String>> {

    final WebActivity activity;
    final int type;
    final String id;
    final String price;
    final String name;
    final String image;
    final String subInfo;
    final String actionUrl;

    OrderRequestCallback(WebActivity activity, int type, String id, String price, String name, String image, String subInfo, String actionUrl) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.price = price;
        this.name = name;
        this.image = image;
        this.subInfo = subInfo;
        this.actionUrl = actionUrl;
    }

    /**
     * Failures are dropped, so the user's original action simply has no effect.
     */
    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(BaseBean<String> stringBaseBean) {
        // Without the data check a null alias would send handleAction straight back into another
        // request, because it only skips the request when chatTarget is non-empty.
        if (TextUtils.equals("0000", stringBaseBean.code) && stringBaseBean.data != null) {
            activity.chatTarget = stringBaseBean.data;
            activity.handleAction(type, id, price, name, image, subInfo, actionUrl);
        }
    }

}
