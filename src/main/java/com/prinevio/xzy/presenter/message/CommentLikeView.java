package com.prinevio.xzy.presenter.message;

import com.prinevio.xzy.bean.CommentLikeBean;

import java.util.List;

/**
 * 评论和赞列表页
 */
public interface CommentLikeView {
    /**
     * 开始第一次加载
     */
    void startLoad();

    /**
     * 第一页，替换列表
     */
    void showRefreshData(List<CommentLikeBean> list);

    /**
     * 后面的页，追加到列表
     */
    void showMoreData(List<CommentLikeBean> list);

    void setLoadMoreEnabled(boolean hasMoreData);

    void onFinish();

    /**
     * 第一页没有数据或加载失败
     */
    void showEmpty(String code, String msg);
}
