package com.prinevio.xzy.presenter.message;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;

import java.util.List;

/**
 * 评论和赞：分页取收到的评论和赞
 */
public class CommentLikePresenter {
    final Context context;
    private CommentLikeView view;

    public CommentLikePresenter(Context context, CommentLikeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 第一页，替换列表
     */
    public void loadPage(int page) {
        AppApi.getUserMessage(context, "comment", page, new CommentLikeCallback(this, false));
    }

    /**
     * 下一页，追加到列表
     */
    public void loadMore(int page) {
        AppApi.getUserMessage(context, "comment", page, new CommentLikeCallback(this, true));
    }

    void onItemsLoaded(BaseBean<List<CommentLikeBean>> body, boolean more) {
        if (more) {
            view.showMoreData(body.data);
        } else {
            view.showRefreshData(body.data);
        }
        view.setLoadMoreEnabled(CollectionUtils.size(body.data) >= body.limit);
        if (!more && CollectionUtils.isEmpty(body.data)) {
            view.showEmpty(body.code, body.info);
        }
    }

    void onLoadFailed(String code, String message, boolean more) {
        view.onFinish();
        ToastUtils.show(context, message);
        if (!more) {
            view.showEmpty(code, message);
        }
    }

    void onNetworkFailed(boolean more) {
        onLoadFailed("", context.getString(R.string.net_error_info), more);
    }
}
