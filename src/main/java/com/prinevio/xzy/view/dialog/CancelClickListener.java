/*
 * Cancel-row handler for BookStatusDialog that only dismisses it and calls no callback.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final BookStatusDialog owner;

    CancelClickListener(BookStatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
