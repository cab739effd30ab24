/*
 * Forwards a tap on a grid cell to the picker activity's onImageClick with the cell's position;
 * the view and row id are not used.
 */
package com.prinevio.xzy.ui.pick;

import android.view.View;
import android.widget.AdapterView;

class PickImageClickListener implements AdapterView.OnItemClickListener {
    final MultiImageSelectorActivity activity;

    PickImageClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onImageClick(position);
    }
}
