package com.prinevio.xzy.view;

import android.view.View;

class FlowItemClickListener implements View.OnClickListener {
    final FlowLayout layout;
    final int position;

    FlowItemClickListener(FlowLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.onItemClickListener != null) {
            layout.onItemClickListener.onItemClick(null, v, position, layout.adapter.getItemId(position));
        }
    }
}
