/*
 * Cancel button listener that closes the sex choice dialog without notifying its listener.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class SexCancelClickListener implements View.OnClickListener{
    final SexChooseDialog sexDialog;

    SexCancelClickListener(SexChooseDialog sexDialog){
        this.sexDialog = sexDialog;
    }

    @Override
    public void onClick(View v) {
        sexDialog.dismiss();
    }
}
