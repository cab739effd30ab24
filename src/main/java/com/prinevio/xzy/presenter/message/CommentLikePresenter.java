/*
 * Pages the "comment" message type through MessagePresenter. callback supplies a
 * CommentLikeCallback so replies parse as CommentLikeBean lists. All list behavior comes from the
 * base class.
 */
package com.prinevio.xzy.presenter.message;

import android.content.Context;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

/**
 * 评论和赞：分页取收到的评论和赞
 */
public class CommentLikePresenter extends MessagePresenter<CommentLikeBean> {

    public CommentLikePresenter(Context context, CommentLikeView view) {
        super(context, "comment", view);
    }

    @Override
    HttpHandler.ResponseCallback<BaseBean<List<CommentLikeBean>>> callback(boolean more) {
        return new CommentLikeCallback(this, more);
    }
}
