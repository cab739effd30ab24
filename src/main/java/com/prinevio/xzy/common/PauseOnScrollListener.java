/*
 * Forwards only scroll-state changes to AppUtils.handleScrollState; position updates are ignored.
 */
package com.prinevio.xzy.common;

import android.content.Context;
import android.widget.AbsListView;

/**
 * 列表滚动状态交给AppUtils.handleScrollState（快速滑动时暂停加载图片）
 */
class PauseOnScrollListener implements AbsListView.OnScrollListener {

    /**
     * Passed on to AppUtils.handleScrollState, which gives it to ImageLoader.
     */
    final Context context;

    PauseOnScrollListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppUtils.handleScrollState(context, scrollState);
    }

    /**
     * Left empty because only state changes decide pausing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
