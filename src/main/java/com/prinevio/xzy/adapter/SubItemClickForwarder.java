/*
 * Passes a click inside a row's child grid to BaikeProjectAdapter's listener, pairing the row
 * position fixed at bind time with the index of the clicked child.
 */
package com.prinevio.xzy.adapter;

import android.view.View;
import android.widget.AdapterView;

class SubItemClickForwarder implements AdapterView.OnItemClickListener {
    final BaikeProjectAdapter adapter;
    final int position;

    SubItemClickForwarder(BaikeProjectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (adapter.listener != null) {
            adapter.listener.onSubItemClick(position, pos);
        }
    }
}
