/*
 * General prompt dialog built from a RemindData holder: an optional title, rich-text content, and
 * confirm and cancel labels. Views are inflated in onCreate, so they exist only once the dialog is
 * first shown; showUpgrading and the button handling depend on that. Both buttons go through one
 * onClick to the RemindListener set with setListener.
 */
package com.prinevio.xzy.view.remind;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.RichTextView;

public class RemindDialog extends Dialog implements View.OnClickListener{
    private ViewGroup contentGroup;
    private View contentView;
    private RemindData data;
    private TextView confirmButton;
    private TextView cancelButton;
    private RemindListener listener;
    public interface RemindListener{
        void onConfirm();
        void onCancel();
    }
    /**
     * Plain holder. A null or empty title or content hides that view, and a null button label
     * leaves the button with its layout visibility.
     */
    public static class RemindData{
        public String title;
        public String content;
        public String confirmText;
        public String cancelText;
    }
    public RemindDialog(final Context context, RemindData data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects requestFeature once content is
        // set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window fills the screen, and a dimAmount of 1 fully darkens what is behind it.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.alpha = 1.0f;
        params.dimAmount = 1.0f;
        getWindow().setAttributes(params);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_remind, null);
        RichTextView contentString = (RichTextView)contentView.findViewById(R.id.dialog_remind_content_string);
        TextView title = (TextView)contentView.findViewById(R.id.dialog_remind_title);
        confirmButton = (TextView)contentView.findViewById(R.id.dialog_remind_confirm);
        cancelButton = (TextView)contentView.findViewById(R.id.dialog_remind_cancle);
        if(data.title != null && !TextUtils.isEmpty(data.title)){
            title.setVisibility(View.VISIBLE);
            title.setText(data.title);
        }else{
            title.setVisibility(View.GONE);
        }
        if(data.content != null && !TextUtils.isEmpty(data.content)){
            contentString.setVisibility(View.VISIBLE);
            contentString.setText(data.content);
        }else{
            contentString.setVisibility(View.GONE);
        }
        // Buttons are only ever made visible here, never hidden, so their default state comes from
        // the layout.
        if(data.confirmText != null){
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(data.confirmText);
        }
        if(data.cancelText != null){
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(data.cancelText);
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Content wraps its own size inside the full-screen window.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);
        // Back presses and outside touches cancel the dialog without calling onCancel, which runs
        // only for the cancel button.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }
    /**
     * Valid only after onCreate has run; changes the confirm label and stops taps on that button.
     */
    public void showUpgrading(){
        confirmButton.setText("升级中...");
        confirmButton.setClickable(false);
    }
    /**
     * Creates and shows in one call; the listener is not set here, so callers set it on the
     * returned dialog.
     */
    public static RemindDialog showRemindDialog(Context context, RemindData data){
        RemindDialog dialog = new RemindDialog(context, data);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; neither branch dismisses the dialog, which is left to the
        // listener.
        switch (v.getId()){
            case R.id.dialog_remind_cancle:
                listener.onCancel();
                break;
            case R.id.dialog_remind_confirm:
                listener.onConfirm();
                break;
        }
    }
    public void setListener(RemindListener listener){
        this.listener = listener;
    }
}
