/*
 * Removes the picked photo at the cell position captured when the grid cell was built; removePhoto
 * then tells the grid to redraw.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

final class PhotoDeleteClickListener implements View.OnClickListener {

    final PhotoPickAdapter adapter;
    final int position;

    PhotoDeleteClickListener(PhotoPickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.removePhoto(position);
    }
}
