package com.prinevio.xzy.presenter.message;

import com.prinevio.xzy.bean.ActivityBean;

import java.util.List;

/**
 * 我的消息页：活动消息列表
 */
public interface MyMessageView {
    /**
     * 开始第一次加载
     */
    void startLoad();

    /**
     * 第一页，替换列表
     */
    void showRefreshData(List<ActivityBean> list);

    /**
     * 后面的页，追加到列表
     */
    void showMoreData(List<ActivityBean> list);

    void setLoadMoreEnabled(boolean hasMoreData);

    void onFinish();

    /**
     * 第一页没有数据或加载失败
     */
    void showEmpty(String code, String msg);

    /**
     * 加载失败，停止加载动画
     */
    void onLoadError();
}
