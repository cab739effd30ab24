/*
 * Click handler for a ConfirmDialog's confirm button: it runs the owner's callback when one is
 * set, and then dismisses the dialog.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ConfirmClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, as in DeleteConfirmListener.
        if (this.owner.callback != null) {
            this.owner.callback.onConfirm();
        }

        this.owner.dismiss();
    }
}
