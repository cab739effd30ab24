/*
 * Item click handler for the tag FlowLayout in one ProjectSmallAdapter row: reports the row index
 * it was built with and the clicked tag position to selectListener, and does nothing while none is
 * set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;
import android.widget.AdapterView;

class TagItemClickListener implements AdapterView.OnItemClickListener {

    final ProjectSmallAdapter adapter;
    final int position;

    TagItemClickListener(ProjectSmallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onSelect(this.position, pos);
        }
    }
}
