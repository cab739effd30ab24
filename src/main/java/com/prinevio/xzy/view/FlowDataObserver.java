package com.prinevio.xzy.view;

import android.database.DataSetObserver;

class FlowDataObserver extends DataSetObserver {
    final FlowLayout layout;

    FlowDataObserver(FlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.buildChildren();
    }

    @Override
    public void onInvalidated() {
        layout.buildChildren();
    }
}
