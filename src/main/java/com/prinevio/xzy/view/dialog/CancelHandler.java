/*
 * Cancel listener for ActionSheetDialog that forwards the cancel event to the listener's
 * onSheetCancel. Nothing happens when no listener is set.
 */
package com.prinevio.xzy.view.dialog;

import android.content.DialogInterface;

class CancelHandler implements DialogInterface.OnCancelListener {
    final ActionSheetDialog owner;

    CancelHandler(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (owner.listener != null) {
            owner.listener.onSheetCancel();
        }

    }
}
