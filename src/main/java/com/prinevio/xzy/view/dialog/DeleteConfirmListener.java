/*
 * Confirm handler for DeleteConfirmDialog that runs onConfirm before dismissing, the reverse of
 * the order used by the status menu listeners.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteConfirmDialog owner;

    DeleteConfirmListener(DeleteConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.callback != null) {
            this.owner.callback.onConfirm();
        }

        this.owner.dismiss();
    }
}
