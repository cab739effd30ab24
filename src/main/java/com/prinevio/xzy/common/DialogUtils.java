/*
 * Shows one icon-and-text tip at a time, kept in a static field, plus confirm and tip dialogs
 * built on RemindDialog. The static field lets dismiss() close the current tip from anywhere, and
 * each new tip closes the previous one first. For RemindDialog, a RemindDialogListener dismisses
 * the dialog before passing the button press to the caller's listener.
 */
package com.prinevio.xzy.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.remind.RemindDialog;

/**
 * 提示框：图标加文字的提示（同时只有一个，dismiss关闭），以及确认/提示对话框
 */
public class DialogUtils {

    /**
     * Null while no tip is showing; set by show and cleared by dismiss.
     */
    private static Dialog dialog; // 当前的图标提示框

    public static void show(Activity activity, String text, int iconRes, DialogInterface.OnDismissListener listener) {
        show(activity, text, iconRes, listener, false);
    }

    /**
     * 显示图标提示框，关闭之前的
     *
     * @param loading 图标是否旋转（加载中）
     */
    public static void show(Activity activity, String text, int iconRes, DialogInterface.OnDismissListener listener, boolean loading) {
        // Closes the previous tip first so only one is open; that tip's dismiss listener fires at
        // this point.
        dismiss();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_icon_tip, null);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_dialog_icon);
        icon.setImageResource(iconRes);
        if (loading) {
            icon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.imageview_rotate_anim));
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_dialog_text);
        textView.setText(text);
        // Null or empty text hides the label, leaving an icon-only tip.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        dialog.setContentView(view);
        // The listener may be null; it runs on any dismissal, including the one caused by the next
        // show call.
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    /**
     * 关闭图标提示框
     */
    public static void dismiss() {
        if (dialog != null) {
            // The field is cleared before dismiss is called, so a dismiss listener that calls show
            // or dismiss again does not close the newly shown tip.
            Dialog showing = dialog;
            dialog = null;
            showing.dismiss();
        }
    }

    /**
     * 确认对话框，点击按钮后关闭并回调listener
     */
    public static void showRemindDialog(Context context, RemindDialog.RemindData data, DialogListener listener) {
        // The returned dialog is wrapped so that either button closes it before the caller's
        // listener runs.
        RemindDialog remindDialog = RemindDialog.showRemindDialog(context, data);
        remindDialog.setListener(new RemindDialogListener(remindDialog, listener));
    }

    /**
     * 提示对话框：标题、内容和一个“知道了”按钮，listener可为null
     */
    public static void showTipDialog(Context context, String title, String content, DialogListener listener) {
        RemindDialog.RemindData data = new RemindDialog.RemindData();
        data.title = title;
        data.content = content;
        // Only the confirm label is set here; the listener may be null because
        // RemindDialogListener checks it before calling.
        data.confirmText = context.getString(R.string.dialog_tip_confirm);
        showRemindDialog(context, data, listener);
    }

    /**
     * 对话框按钮回调
     */
    public interface DialogListener {
        /**
         * When routed through showRemindDialog, both callbacks run after the dialog has been
         * dismissed.
         */
        void onConfirm();

        void onCancel();
    }
}
