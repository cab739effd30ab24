package com.prinevio.xzy.view;

import android.database.DataSetObserver;

class LayoutListDataObserver extends DataSetObserver {
    final LayoutListView listView;

    LayoutListDataObserver(LayoutListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.buildRows();
    }

    @Override
    public void onInvalidated() {
        listView.buildRows();
    }
}
