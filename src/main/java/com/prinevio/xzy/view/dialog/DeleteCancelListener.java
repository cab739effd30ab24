/*
 * Cancel handler for DeleteConfirmDialog; it only dismisses, so the delete callback does not run.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    final DeleteConfirmDialog owner;

    DeleteCancelListener(DeleteConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.dismiss();

    }
}
