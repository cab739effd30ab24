package com.prinevio.xzy.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * LinearLayout that shows every row of an adapter, for short lists inside a scrolling page or a
 * list row. Rows are rebuilt whenever the adapter's data changes.
 */
public class LayoutListView extends LinearLayout {
    ListAdapter adapter;
    AdapterView.OnItemClickListener onItemClickListener;
    private final DataSetObserver dataObserver = new LayoutListDataObserver(this);

    public LayoutListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        buildRows();
    }

    /**
     * The listener receives null as the parent: this layout is not an AdapterView.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    final void buildRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, this);
            // A row that handles its own taps keeps them.
            if (!row.hasOnClickListeners()) {
                row.setOnClickListener(new LayoutListClickListener(this, i));
            }
            addView(row);
        }
    }
}
