package com.prinevio.xzy.presenter.message;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;

import java.util.List;

/**
 * 我的消息：分页取活动消息
 */
public class MyMessagePresenter {
    final Context context;
    private MyMessageView view;

    public MyMessagePresenter(Context context, MyMessageView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 第一页，替换列表
     */
    public void loadPage(int page) {
        AppApi.getUserMessage(context, "activity", page, new MyMessageCallback(this, false));
    }

    /**
     * 下一页，追加到列表
     */
    public void loadMore(int page) {
        AppApi.getUserMessage(context, "activity", page, new MyMessageCallback(this, true));
    }

    void onMessagesLoaded(BaseBean<List<ActivityBean>> body, boolean more) {
        // 没有活动消息时列表只剩头部的入口（评论和赞、私信、通知），不显示空页面盖住它们
        if (more) {
            view.showMoreData(body.data);
        } else {
            view.showRefreshData(body.data);
        }
        view.setLoadMoreEnabled(CollectionUtils.size(body.data) >= body.limit);
    }

    void onLoadFailed(String code, String message, boolean more) {
        view.onLoadError();
        if (more) {
            ToastUtils.show(context, message);
        } else {
            view.showEmpty(code, message);
        }
    }

    void onNetworkFailed(boolean more) {
        onLoadFailed("", context.getString(R.string.net_error_info), more);
    }
}
