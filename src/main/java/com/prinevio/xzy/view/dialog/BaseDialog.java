/*
 * Dialog base that keeps the owning activity and only shows or dismisses while that activity is
 * set and not finishing. Both constructors also let a touch outside the window cancel the dialog.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.app.Dialog;

public class BaseDialog extends Dialog {

    public Activity activity;

    public BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCanceledOnTouchOutside(true);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void show() {
        if (this.activity != null && !this.activity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // When the activity is finishing, the dismiss is skipped and the call does nothing.
        if (this.activity != null && !this.activity.isFinishing()) {
            super.dismiss();
        }

    }
}
