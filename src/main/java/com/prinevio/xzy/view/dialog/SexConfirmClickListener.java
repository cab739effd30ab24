/*
 * The confirm button closes the dialog, then reports the wheel's selected text to the listener if
 * one is set.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class SexConfirmClickListener implements View.OnClickListener{
    final SexChooseDialog sexDialog;
    SexConfirmClickListener(SexChooseDialog sexDialog){
        this.sexDialog = sexDialog;
    }
    @Override
    public void onClick(View v) {
        sexDialog.dismiss();
        if (sexDialog.listener != null) {
            sexDialog.listener.onSexSelected(
                    sexDialog.wheel.getSelectedText());
        }
    }
}
