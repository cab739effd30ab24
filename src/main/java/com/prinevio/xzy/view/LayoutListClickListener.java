package com.prinevio.xzy.view;

import android.view.View;

class LayoutListClickListener implements View.OnClickListener {
    final LayoutListView listView;
    final int position;

    LayoutListClickListener(LayoutListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listView.onItemClickListener != null) {
            listView.onItemClickListener.onItemClick(null, v, position, listView.adapter.getItemId(position));
        }
    }
}
