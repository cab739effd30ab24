package com.prinevio.xzy.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Fills a layout with every row of an adapter, again whenever the adapter's data changes. A tap on
 * a row that does not handle its own taps goes to the item click listener, with null as the
 * parent: the layout is not an AdapterView.
 */
class AdapterRows extends DataSetObserver {
    private final ViewGroup layout;
    ListAdapter adapter;
    AdapterView.OnItemClickListener onItemClickListener;

    AdapterRows(ViewGroup layout) {
        this.layout = layout;
    }

    void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(this);
        }
        build();
    }

    private void build() {
        layout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, layout);
            // A row that handles its own taps keeps them.
            if (!row.hasOnClickListeners()) {
                row.setOnClickListener(new AdapterRowClickListener(this, i));
            }
            layout.addView(row);
        }
    }

    @Override
    public void onChanged() {
        build();
    }

    @Override
    public void onInvalidated() {
        build();
    }
}
