/*
 * Fixed-width action menu for a post, built like BookStatusDialog but with its own layout and
 * callback type. The constructor inflates the layout, sets the status label and attaches listeners
 * for the visibility, delete and cancel rows. Only after that does it size the window to 194 dp
 * wide with content height. The visibility and delete listeners dismiss before calling the
 * callback, whose field they read directly.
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

public class PostStatusDialog extends BaseDialog {

    boolean isPublic = false;
    PostStatusCallback callback;
    private LayoutInflater inflater;
    private TextView statusText;

    public PostStatusDialog(Activity activity, boolean isPrivate, PostStatusCallback callback) {
        super(activity, R.style.status_dialog);
        // Inverted from the argument: isPrivate false makes isPublic true. That flag both picks
        // the label and is the value sent to onStatusChanged.
        this.isPublic = !isPrivate;
        this.callback = callback;
        initView();
        setWindowSize();
    }

    private void initView() {
        inflater = LayoutInflater.from(activity);
        View rootView = inflater.inflate(R.layout.dlg_set_post_status, null);

        statusText = (TextView) rootView.findViewById(R.id.tv_is_public);

        String status = isPublic ? activity.getResources().getString(R.string.to_public) : activity.getResources().getString(R.string.to_hide);

        statusText.setText(status);
        statusText.setOnClickListener(new PostPublicClickListener(this));

        View delete = rootView.findViewById(R.id.tv_delete);
        delete.setOnClickListener(new PostDeleteClickListener(this));


        View cancel = rootView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new DismissClickListener(this));
        setContentView(rootView);


    }

    private void setWindowSize() {

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DisplayUtils.dp2px(activity, 194.0F);
        window.setAttributes(layoutParams);
    }

    public interface PostStatusCallback {
        void onStatusChanged(boolean to_status);

        void onDelete();
    }
}
