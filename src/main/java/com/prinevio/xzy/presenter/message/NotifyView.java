package com.prinevio.xzy.presenter.message;

import com.prinevio.xzy.bean.NotifyBean;

/**
 * 通知列表页
 */
public interface NotifyView extends MessageListView<NotifyBean> {
}
