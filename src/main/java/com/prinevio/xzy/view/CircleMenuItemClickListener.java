/*
 * Click handler attached to each menu item. It reads the layout's listener at tap time, so a
 * listener set after the items were built still receives the item's view and its fixed position.
 */
package com.prinevio.xzy.view;

import android.view.View;

class CircleMenuItemClickListener implements View.OnClickListener {
    final CircleMenuLayout layout;
    final int position;

    CircleMenuItemClickListener(CircleMenuLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.listener != null) {
            layout.listener.onItemClick(v, position);
        }
    }
}
