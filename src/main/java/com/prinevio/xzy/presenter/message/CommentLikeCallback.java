/*
 * Handles a page of comment-and-like messages. The more flag is fixed when the request is made and
 * tells the presenter whether to replace or extend the list. Code "0000" goes to onItemsLoaded,
 * other codes go to onLoadFailed with the server error, and network failures go to
 * onNetworkFailed.
 */
package com.prinevio.xzy.presenter.message;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class CommentLikeCallback extends HttpHandler.ResponseCallback<BaseBean<List<CommentLikeBean>>> {
    final CommentLikePresenter presenter;
    final boolean more;

    CommentLikeCallback(CommentLikePresenter presenter, boolean more) {
        super();
        this.presenter = presenter;
        this.more = more;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onNetworkFailed(more);
    }

    @Override
    public void onSuccess(BaseBean<List<CommentLikeBean>> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onItemsLoaded(body, more);
        } else {
            presenter.onLoadFailed(body.code, body.error, more);
        }
    }
}
