/*
 * Rebuilds the horizontal list's children each time its adapter reports changed or invalidated
 * data, by calling the list's rebuild method.
 */
package com.prinevio.xzy.view;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.rebuild();
    }

    @Override
    public void onInvalidated() {
        listView.rebuild();
    }
}
