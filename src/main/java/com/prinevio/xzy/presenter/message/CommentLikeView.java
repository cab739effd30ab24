package com.prinevio.xzy.presenter.message;

import com.prinevio.xzy.bean.CommentLikeBean;

/**
 * 评论和赞列表页
 */
public interface CommentLikeView extends MessageListView<CommentLikeBean> {
}
