/*
 * Callbacks for the collect toggle, called by CollectPresenter and CollectCallback.
 */
package com.prinevio.xzy.presenter.collect;

/**
 * 收藏 / 取消收藏商品
 */
public interface CollectView {
    void onStart();

    /**
     * 收藏状态已切换，msg 为服务器的提示
     */
    void onSuccess(String msg);

    void onFailure(String code, String msg);

    /**
     * 未登录，需要先登录
     */
    void onLoginRequired();
}
