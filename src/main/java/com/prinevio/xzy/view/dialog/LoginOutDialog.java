/*
 * Short tip dialog that closes itself. The constructor sets its layout, schedules AutoDismissTask
 * 1500 ms ahead and places the window. The caller has to show it, and the delay counts from
 * construction, not from show.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;

public class LoginOutDialog extends BaseDialog {

    public LoginOutDialog(Activity activity) {
        super(activity, R.style.LoginOutStyle);
        showAndAutoDismiss();
        setWindowLayout();
    }


    public void showAndAutoDismiss() {

        setContentView(LayoutInflater.from(activity).inflate(R.layout.dlg_login_out_tip, null));
        // Handler() binds to the current thread's Looper, so the dialog must be built on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new AutoDismissTask(this), 1500L);


    }

    public void setWindowLayout() {
        int width = DisplayUtils.dp2px(activity, 225.0F);
        int height = DisplayUtils.dp2px(activity, 50.0F);
        int margin = (int) (DisplayUtils.getScreenHeight(activity) * 0.4);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.width = width;
        layoutParams.height = height;
        // With BOTTOM gravity, y lifts the window above the bottom edge: on a 1920 px tall screen
        // it sits 768 px up.
        layoutParams.y = margin;
        window.setAttributes(layoutParams);
    }
}
