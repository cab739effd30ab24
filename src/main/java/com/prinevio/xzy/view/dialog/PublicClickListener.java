/*
 * Visibility action of BookStatusDialog: it closes the menu, then passes the dialog's isPublic
 * flag to onStatusChanged if a callback is set.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class PublicClickListener implements View.OnClickListener {
    final BookStatusDialog owner;

    PublicClickListener(BookStatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.onStatusChanged(owner.isPublic);
        }

    }
}
