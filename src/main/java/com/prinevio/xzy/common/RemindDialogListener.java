/*
 * Wraps a caller's DialogListener for one RemindDialog so that either button always dismisses the
 * dialog, whether or not a listener was given.
 */
package com.prinevio.xzy.common;

import com.prinevio.xzy.view.remind.RemindDialog;

/**
 * 对话框按钮：先关闭对话框，再交给DialogListener（可为null）
 */
class RemindDialogListener implements RemindDialog.RemindListener {

    final RemindDialog dialog;
    final DialogUtils.DialogListener listener;

    RemindDialogListener(RemindDialog dialog, DialogUtils.DialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // Dismissing first means the callback runs with this dialog already closed, so it can open
        // another dialog without stacking on this one.
        dialog.dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
