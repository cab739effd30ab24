/*
 * Bottom dialog with a two-entry wheel of sex options taken from string resources. The constructor
 * stores the initial value before building the views, because the wheel's default position is
 * computed from it. The confirm and cancel helper classes read the wheel and listener fields to
 * report a choice or simply close.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.WheelView;

import java.util.ArrayList;

public class SexChooseDialog extends BaseDialog {

    public interface SexSelectListener {
        void onSexSelected(String sex);
    }

    WheelView wheel;
    SexSelectListener listener;
    private ArrayList<String> sexOptions;
    private String initialSex;

    public SexChooseDialog(Activity activity, String initialSex, SexSelectListener listener) {
        super(activity, R.style.ChooseSexDialogStyle);
        this.listener = listener;
        this.initialSex = initialSex;
        initViews();
        initWindow();
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dlg_sex_choose, null);
        wheel = (WheelView) view.findViewById(R.id.wheel);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new SexCancelClickListener(this));
        view.findViewById(R.id.tv_comfirm).setOnClickListener(new SexConfirmClickListener(this));
        setContentView(view);
        sexOptions = new ArrayList<String>();
        sexOptions.add(activity.getResources().getString(R.string.sex_girl));
        sexOptions.add(activity.getResources().getString(R.string.sex_boy));
        wheel.setData(sexOptions);
        // An unmatched or empty initial value gives -1, which is passed to the wheel unchanged.
        int index = indexOfSex(initialSex);
        wheel.setDefault(index);
    }

    /**
     * Exact text match against the resource strings, where index 0 is R.string.sex_girl and 1 is
     * sex_boy. Example: a value equal to the sex_boy string returns 1.
     */
    private int indexOfSex(String sex) {
        if (CollectionUtils.isEmpty(sex)) {
            return -1;
        }
        if (CollectionUtils.isEmpty(sexOptions)) {
            return -1;
        }
        int count = CollectionUtils.size(sexOptions);
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(sex, sexOptions.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pins the window to the bottom at full screen width and content height.
     */
    private void initWindow() {
        Window dlgWindow = this.getWindow();
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = DisplayUtils.getScreenWidth(activity);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlgWindow.setAttributes(lp);
    }
}
