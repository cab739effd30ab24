/*
 * Keeps the footer in step with the adapter: any change or invalidation of its data makes the list
 * recompute the footer's visibility and text.
 */
package com.prinevio.xzy.view.ptr;

import android.database.DataSetObserver;

/**
 * 数据变化时刷新 footer：没有数据时不显示加载更多。
 */
class FooterDataObserver extends DataSetObserver {
    final PtrListView listView;

    FooterDataObserver(PtrListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.updateFooter();
    }

    @Override
    public void onInvalidated() {
        listView.updateFooter();
    }
}
