/*
 * Base class for paged message lists. Subclasses give a message type and a callback whose generic
 * type sets how the reply parses. loadPage and loadMore differ only in the more flag the callback
 * carries back, and showItems uses that flag to choose replace or append. Failures finish the view
 * and show a toast; on the first page they also show the empty state.
 */
package com.prinevio.xzy.presenter.message;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

/**
 * 分页取一种消息（type）：第一页替换列表，后面的页追加
 */
abstract class MessagePresenter<T> {
    final Context context;
    private final String type;
    private final MessageListView<T> view;

    MessagePresenter(Context context, String type, MessageListView<T> view) {
        this.context = context;
        this.type = type;
        this.view = view;
    }

    /**
     * 第一页，替换列表
     */
    public void loadPage(int page) {
        AppApi.getUserMessage(context, type, page, callback(false));
    }

    /**
     * 下一页，追加到列表
     */
    public void loadMore(int page) {
        AppApi.getUserMessage(context, type, page, callback(true));
    }

    /**
     * 这种消息的回调（回调类的泛型父类决定返回的解析类型）
     */
    abstract HttpHandler.ResponseCallback<BaseBean<List<T>>> callback(boolean more);

    void onItemsLoaded(BaseBean<List<T>> body, boolean more) {
        showItems(body, more);
        if (!more && CollectionUtils.isEmpty(body.data)) {
            // Only a first page with no items shows the empty state, and only after the list has
            // already been replaced.
            view.showEmpty(body.code, body.info);
        }
    }

    final void showItems(BaseBean<List<T>> body, boolean more) {
        if (more) {
            view.showMoreData(body.data);
        } else {
            view.showRefreshData(body.data);
        }
        // A full page means more may follow. With limit 10, a page of 10 items leaves load-more on
        // and a page of 7 turns it off.
        view.setLoadMoreEnabled(CollectionUtils.size(body.data) >= body.limit);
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
