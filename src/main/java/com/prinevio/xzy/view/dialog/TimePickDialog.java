/*
 * Dialog holding a TimePickerLayout that starts at the current time and sends its events to the
 * listener given to the constructor. After the content is set, two passes adjust the window's size
 * and gravity.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.timepick.TimePickerLayout;

import java.util.Date;

public class TimePickDialog extends BaseDialog {

    public TimePickerLayout.OnEventListener listener;

    public TimePickDialog(Activity activity, TimePickerLayout.OnEventListener listener) {
        super(activity, R.style.TimePickStyle);
        this.listener = listener;
        initPicker();
        initHalfWidth();
        initBottomWindow();
    }

    private void initPicker() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dlg_time_pick, null);
        TimePickerLayout pick = (TimePickerLayout) view.findViewById(R.id.pick);
        // The initial value is now, in epoch milliseconds.
        pick.setDate(new Date().getTime());
        // The picker raises the events itself; this dialog does not handle them.
        pick.setOnEventListener(listener);
        setContentView(view);
    }

    /**
     * Bottom gravity, full screen width, content height.
     */
    private void initBottomWindow() {
        Window dlgWindow = this.getWindow();
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(activity);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlgWindow.setAttributes(lp);
    }
    private void initHalfWidth() {
        Window dlgWindow = this.getWindow();
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: a 1080 px screen gives 648 px.
        lp.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.6);
        dlgWindow.setAttributes(lp);
    }
}
