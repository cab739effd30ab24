/*
 * Pages the "notify" message type using MessagePresenter's default behavior. callback supplies a
 * NotifyCallback so replies parse as NotifyBean lists.
 */
package com.prinevio.xzy.presenter.message;

import android.content.Context;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

/**
 * 通知：分页取通知
 */
public class NotifyPresenter extends MessagePresenter<NotifyBean> {

    public NotifyPresenter(Context context, NotifyView view) {
        super(context, "notify", view);
    }

    @Override
    HttpHandler.ResponseCallback<BaseBean<List<NotifyBean>>> callback(boolean more) {
        return new NotifyCallback(this, more);
    }
}
