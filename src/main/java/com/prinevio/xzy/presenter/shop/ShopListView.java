/*
 * The goods-list screen: it replaces or appends pages, ends loading, shows errors, shows an empty
 * first page and switches load-more.
 */
package com.prinevio.xzy.presenter.shop;

import com.prinevio.xzy.bean.ShopBean;

import java.util.List;

/**
 * 商品列表页
 */
public interface ShopListView {
    /**
     * 第一页：替换列表
     */
    void refreshShops(List<ShopBean> shops);

    /**
     * 后续页：追加到列表
     */
    void appendShops(List<ShopBean> shops);

    /**
     * 结果已回来，隐藏加载视图
     */
    void hideListLoading();

    void showError(String code, String message);

    /**
     * 第一页没有商品
     */
    void onDataEmpty();

    /**
     * 一页不足 limit 条时没有更多
     */
    void setLoadMoreEnabled(boolean enabled);
}
