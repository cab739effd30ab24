/*
 * When the payment-success dialog is dismissed, reaches the activity through the handler and runs
 * openDetailAndFinish.
 */
package com.prinevio.xzy.ui.shop.order;

import android.content.DialogInterface;

class PayDismissListener implements DialogInterface.OnDismissListener {

    final PayHandler handler;

    PayDismissListener(PayHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.activity.openDetailAndFinish();
    }
}
