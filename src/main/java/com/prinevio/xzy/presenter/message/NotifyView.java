package com.prinevio.xzy.presenter.message;

import com.prinevio.xzy.bean.NotifyBean;

import java.util.List;

/**
 * 通知列表页
 */
public interface NotifyView {
    /**
     * 开始第一次加载
     */
    void startLoad();

    /**
     * 第一页，替换列表
     */
    void showRefreshData(List<NotifyBean> list);

    /**
     * 后面的页，追加到列表
     */
    void showMoreData(List<NotifyBean> list);

    void setLoadMoreEnabled(boolean hasMoreData);

    void onFinish();

    /**
     * 第一页没有数据或加载失败
     */
    void showEmpty(String code, String msg);
}
