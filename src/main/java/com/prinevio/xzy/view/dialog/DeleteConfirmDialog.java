/*
 * Confirmation dialog for deleting either a diary book or a post, chosen by the constructor flag.
 * It reuses ConfirmDialog's layout with fixed texts. Confirm goes through DeleteConfirmListener,
 * which calls onConfirm and then dismisses; cancel only dismisses. The window is 70% of the screen
 * width and as tall as its content.
 */
package com.prinevio.xzy.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.DisplayUtils;

public class DeleteConfirmDialog extends BaseDialog {
    DeleteCallback callback;
    private boolean isDiaryBook=false;

    public DeleteConfirmDialog(Activity activity,boolean isDiaryBook, DeleteCallback callback) {
        super(activity, R.style.status_dialog);
        this.callback = callback;
        this.isDiaryBook=isDiaryBook;
        initView();
        setWindowSize();
    }

    private void initView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dlg_comfirm_delete, null, false);

        TextView title=(TextView)rootView.findViewById(R.id.title);
        TextView contentText=(TextView)rootView.findViewById(R.id.content);
        View comfirm=rootView.findViewById(R.id.comfirm_cancel);
        View cancel=rootView.findViewById(R.id.cancel);

        // true gives the diary-book title and message, false gives the post ones; there are no
        // other variants.
        if(isDiaryBook){
            title.setText("删除日记本");
            contentText.setText("您确定要删除该日记本？");
        }else{
            title.setText("删除帖子？");
            contentText.setText("您确定删除该帖子？");
        }
        comfirm.setOnClickListener(new DeleteConfirmListener(this));
        cancel.setOnClickListener(new DeleteCancelListener(this));
        setContentView(rootView);
    }

    private void setWindowSize() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Same 70% width rule as ConfirmDialog: a 720 px wide screen gives 504 px.
        layoutParams.width = (int) (DisplayUtils.getScreenWidth(activity)*0.7);
        window.setAttributes(layoutParams);
    }

    public interface DeleteCallback {
        void onConfirm();
    }
}
