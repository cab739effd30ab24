package com.prinevio.xzy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * LinearLayout that shows every row of an adapter, for short lists inside a scrolling page or a
 * list row. Rows are rebuilt whenever the adapter's data changes.
 */
public class LayoutListView extends LinearLayout {
    private final AdapterRows rows = new AdapterRows(this);

    public LayoutListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        rows.setAdapter(adapter);
    }

    /**
     * The listener receives null as the parent: this layout is not an AdapterView.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        rows.onItemClickListener = listener;
    }
}
