/*
 * Item click handler for ActionSheetDialog that passes the clicked position and that row's adapter
 * text to the listener, then closes the sheet.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final ActionSheetDialog owner;

    ItemClickHandler(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a click neither reports nor dismisses, so the sheet stays open.
        if (owner.listener != null) {
            owner.listener.onItemSelected(position, owner.menuAdapter.getItem(position));
            owner.dismiss();
        }

    }
}
