/*
 * Rebuilds the CircleMenuLayout's item views whenever its adapter reports changed or invalidated
 * data.
 */
package com.prinevio.xzy.view;

import android.database.DataSetObserver;

class CircleMenuDataObserver extends DataSetObserver {
    final CircleMenuLayout layout;

    CircleMenuDataObserver(CircleMenuLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.buildItems();
    }

    @Override
    public void onInvalidated() {
        layout.buildItems();
    }
}
