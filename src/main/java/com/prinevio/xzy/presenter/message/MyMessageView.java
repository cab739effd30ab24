package com.prinevio.xzy.presenter.message;

import com.prinevio.xzy.bean.ActivityBean;

/**
 * 我的消息页：活动消息列表
 */
public interface MyMessageView extends MessageListView<ActivityBean> {
    /**
     * 加载失败，停止加载动画
     */
    void onLoadError();
}
