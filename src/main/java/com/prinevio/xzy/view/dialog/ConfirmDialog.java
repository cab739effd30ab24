/*
 * General confirm dialog with an optional title and message, a confirm button with custom or
 * default text, and a cancel button. An empty title or message hides its TextView rather than
 * leaving blank space. The confirm and cancel buttons get listener objects that read the
 * package-private callback. The window is sized after the content is set, at 70% of the screen
 * width.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

public class ConfirmDialog extends BaseDialog {
    ConfirmCallback callback;
    private String title;
    private String content;
    private String confirmText;

    public ConfirmDialog(Activity activity, String title, String content, String confirmText, ConfirmCallback callback) {
        super(activity, R.style.status_dialog);
        this.callback = callback;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        initView();
        setWindowSize();
    }

    private void initView() {
        // With null as parent and attachToRoot false, inflate returns the inflated view itself,
        // which becomes the content view.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dlg_comfirm_delete, null, false);

        TextView titleText = (TextView) rootView.findViewById(R.id.title);
        TextView contentText = (TextView) rootView.findViewById(R.id.content);
        TextView comfirm = (TextView) rootView.findViewById(R.id.comfirm_cancel);
        View cancel = rootView.findViewById(R.id.cancel);

        if (CollectionUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        if (CollectionUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }

        if (CollectionUtils.isEmpty(confirmText)) {
            // An empty confirm text falls back to the built-in default label.
            comfirm.setText("确定");
        } else {
            comfirm.setText(confirmText);
        }


        comfirm.setOnClickListener(new ConfirmClickListener(this));
        cancel.setOnClickListener(new ConfirmCancelListener(this));
        setContentView(rootView);
    }

    private void setWindowSize() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 70% of the screen width, truncated: a 1080 px screen gives 756 px.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth(activity) * 0.7);
        window.setAttributes(layoutParams);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
