/*
 * Sends a tap on the footer to PtrListView.loadMore, which decides for itself whether a page load
 * may start.
 */
package com.prinevio.xzy.view.ptr;

import android.view.View;

/**
 * 点击 footer 加载下一页。
 */
class FooterClickListener implements View.OnClickListener {
    final PtrListView listView;

    FooterClickListener(PtrListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.loadMore();
    }
}
