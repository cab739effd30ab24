package com.prinevio.xzy.view.dialog;

import android.view.View;

class ActionSheetCancelListener implements View.OnClickListener {
    final ActionSheetDialog owner;

    ActionSheetCancelListener(ActionSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Cancelling goes through CancelHandler, so the listener hears onSheetCancel, and then
        // through the animated dismiss.
        owner.cancel();
    }
}
