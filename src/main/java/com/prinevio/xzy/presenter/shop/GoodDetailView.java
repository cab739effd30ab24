/*
 * The goods-detail screen: it shows the detail, ends loading and shows errors with code and
 * message.
 */
package com.prinevio.xzy.presenter.shop;

import com.prinevio.xzy.bean.GoodsDetailBean;

/**
 * 商品详情页
 */
public interface GoodDetailView {
    void showDetail(GoodsDetailBean detail);

    /**
     * 请求结束，隐藏加载视图
     */
    void onFinish();

    void showError(String code, String message);
}
