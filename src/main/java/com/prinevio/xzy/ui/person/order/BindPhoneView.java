/*
 * Wraps the bind layout's phone field, code field, countdown get-code button and submit button,
 * and reports the two button clicks to a Listener with trimmed text. bindViews must be called
 * first because every other method uses the views it looks up. setListener must be called before
 * any click, since onClick calls the listener without a null check. The same view serves both
 * binding and unbinding, which differ only in the listener, the button label and the pre-filled
 * phone.
 */
package com.prinevio.xzy.ui.person.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.TimeButton;

public class BindPhoneView implements View.OnClickListener {

    private Listener listener;

    private Button bindButton;
    private TimeButton getCodeButton;
    private EditText codeEdit;
    private EditText phoneEdit;

    /**
     * Passes the saved bundle, which is null on a first start, on to the countdown button.
     */
    public void restoreState(Bundle savedInstanceState) {
        getCodeButton.restoreState(savedInstanceState);
    }

    public void stopTimer() {
        getCodeButton.stop();
    }

    public void bindViews(View parent) {
        bindButton = (Button) parent.findViewById(R.id.bind);
        getCodeButton = (TimeButton) parent.findViewById(R.id.txt_get_number);
        codeEdit = (EditText) parent.findViewById(R.id.edt_code);
        phoneEdit = (EditText) parent.findViewById(R.id.edt_phone);

        bindButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    public void setBindButtonText(String text) {
        bindButton.setText(text);
    }

    /**
     * Stopping the countdown here ends the wait once a code has arrived.
     */
    public void showCode(String code) {
        codeEdit.setText(code);
        getCodeButton.stop();
    }

    public void setPhone(String phone) {
        phoneEdit.setText(phone);
    }

    @Override
    public void onClick(View view) {
        // Any other id does nothing; only these two buttons get this listener in bindViews.
        switch (view.getId()) {
            case R.id.txt_get_number:
                listener.onGetCodeClick(phoneEdit.getText().toString().trim());
                break;
            case R.id.bind:
                listener.onBindClick(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
                break;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onGetCodeClick(String phone);
        void onBindClick(String phone, String code);
    }
}
