/*
 * Callbacks a paged message list gets from MessagePresenter. The first page replaces the list,
 * later pages append to it, and load-more is then switched on or off.
 */
package com.prinevio.xzy.presenter.message;

import java.util.List;

/**
 * 分页的消息列表页
 */
interface MessageListView<T> {
    /**
     * 开始第一次加载
     */
    void startLoad();

    /**
     * 第一页，替换列表
     */
    void showRefreshData(List<T> list);

    /**
     * 后面的页，追加到列表
     */
    void showMoreData(List<T> list);

    void setLoadMoreEnabled(boolean hasMoreData);

    void onFinish();

    /**
     * 第一页没有数据或加载失败
     */
    void showEmpty(String code, String msg);
}
