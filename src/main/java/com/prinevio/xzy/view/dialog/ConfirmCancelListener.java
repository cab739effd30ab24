/*
 * Click handler for a ConfirmDialog's cancel button: it closes the dialog and leaves the owner's
 * callback untouched.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final ConfirmDialog owner;

    ConfirmCancelListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Closes without calling the callback.
        this.owner.dismiss();
    }
}
