/*
 * Small fixed-width menu dialog for a book, with a visibility row, a delete row and a cancel row.
 * The constructor inflates the layout and gives each row its own listener object. Each listener
 * holds this dialog and reads its package-private isPublic and callback fields. The window is
 * sized only after setContentView. The visibility and delete listeners dismiss first and then call
 * the callback if one was given.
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

public class BookStatusDialog extends BaseDialog {

    private LayoutInflater inflater;
    boolean isPublic = false;
    StatusCallback callback;

    public BookStatusDialog(Activity activity, boolean isPrivate, StatusCallback callback) {
        super(activity, R.style.status_dialog);
        // Stored inverted: a non-private book gets isPublic true, and that value is later handed
        // unchanged to onStatusChanged.
        this.isPublic = !isPrivate;
        this.callback = callback;
        initView();
        setWindowSize();
    }

    private void initView() {
        inflater = LayoutInflater.from(activity);
        View rootView = inflater.inflate(R.layout.dlg_set_book_status, null);

        TextView textView = (TextView) rootView.findViewById(R.id.tv_public);
        // The label depends only on isPublic: true picks to_public, false picks to_hide.
        String status = isPublic ? activity.getResources().getString(R.string.to_public) : activity.getResources().getString(R.string.to_hide);

        textView.setText(status);
        textView.setOnClickListener(new PublicClickListener(this));

        View delete = rootView.findViewById(R.id.tv_delete);
        delete.setOnClickListener(new DeleteClickListener(this));


        View cancel = rootView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new CancelClickListener(this));
        setContentView(rootView);


    }

    private void setWindowSize() {

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Fixed width of 194 dp converted to pixels; the height follows the content.
        layoutParams.width = DisplayUtils.dp2px(activity, 194.0F);
        window.setAttributes(layoutParams);
    }

    public interface StatusCallback {
        void onStatusChanged(boolean to_status);

        void onDelete();
    }
}
