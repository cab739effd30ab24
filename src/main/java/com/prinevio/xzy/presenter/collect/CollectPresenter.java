/*
 * Toggles a goods item in the user's collection. collect stops with onLoginRequired when no user
 * is signed in. Otherwise it calls onStart and sends the request, whose reply comes back through
 * CollectCallback.
 */
package com.prinevio.xzy.presenter.collect;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.common.AppUtils;

/**
 * 收藏商品：服务器按当前状态切换收藏 / 取消收藏
 */
public class CollectPresenter {
    /** 收藏类型：商品 */
    private static final String TYPE_GOODS = "2";

    final Context context;
    final CollectView view;

    public CollectPresenter(Context context, CollectView view) {
        this.context = context;
        this.view = view;
    }

    public void collect(String id) {
        if (!AppUtils.isLogin()) {
            view.onLoginRequired();
            return;
        }
        view.onStart();
        AppApi.addCollect(context, id, TYPE_GOODS, new CollectCallback(this));
    }

    void onNetworkFailed() {
        // Network failures reach onFailure with an empty code and the generic network message.
        view.onFailure("", context.getString(R.string.net_error_info));
    }
}
