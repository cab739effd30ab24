/*
 * Pages the "activity" message type and changes two behaviors of the base class. An empty first
 * page shows no empty state. Failures call onLoadError, then show a toast for later pages or the
 * empty state for the first page. Network failures reach this override too, because the base
 * onNetworkFailed calls onLoadFailed.
 */
package com.prinevio.xzy.presenter.message;

import android.content.Context;

import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

/**
 * 我的消息：分页取活动消息
 */
public class MyMessagePresenter extends MessagePresenter<ActivityBean> {
    private final MyMessageView view;

    public MyMessagePresenter(Context context, MyMessageView view) {
        super(context, "activity", view);
        this.view = view;
    }

    @Override
    HttpHandler.ResponseCallback<BaseBean<List<ActivityBean>>> callback(boolean more) {
        return new MyMessageCallback(this, more);
    }

    @Override
    void onItemsLoaded(BaseBean<List<ActivityBean>> body, boolean more) {
        // 没有活动消息时列表只剩头部的入口（评论和赞、私信、通知），不显示空页面盖住它们
        showItems(body, more);
    }

    @Override
    void onLoadFailed(String code, String message, boolean more) {
        view.onLoadError();
        if (more) {
            ToastUtils.show(context, message);
        } else {
            view.showEmpty(code, message);
        }
    }
}
