/*
 * Set by AdapterRows on each row that has no listener of its own. The item listener is read at tap
 * time, so one set after the rows were built still gets the tap.
 */
package com.prinevio.xzy.view;

import android.view.View;

class AdapterRowClickListener implements View.OnClickListener {
    final AdapterRows rows;
    final int position;

    AdapterRowClickListener(AdapterRows rows, int position) {
        this.rows = rows;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (rows.onItemClickListener != null) {
            rows.onItemClickListener.onItemClick(null, v, position, rows.adapter.getItemId(position));
        }
    }
}
