/*
 * Lets a user reset the password with a phone number, an SMS code and a new password. initView
 * binds the fields and the click handler, and initData then creates the countdown timer on the
 * code button. The code button runs sendCode and the complete button runs resetPassword. Each
 * method checks its input, shows a loading indicator and sends the request, with the reply handled
 * by SendForgetCodeCallback or ResetPasswordCallback.
 */
package com.prinevio.xzy.ui.person.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.CodeCountDownTimer;
import com.prinevio.xzy.common.util.ToastUtils;

public class ForgetActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Package-visible timer driving codeButton, built in initData because codeButton only exists
     * after initView.
     */
    CodeCountDownTimer codeTimer;

    private EditText mobileEdit;
    private TextView codeButton;
    private EditText codeEdit;
    private EditText pwdEdit;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_forget);
        setTitle(R.string.forget_pwd1);
        setBackButton();

        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        codeButton = (TextView) findViewById(R.id.tv_get_code);
        codeButton.setOnClickListener(this);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        pwdEdit = (EditText) findViewById(R.id.edit_pwd);
        findViewById(R.id.tv_complete).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        codeTimer = new CodeCountDownTimer(this, codeButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_complete:
                resetPassword();
                break;

            case R.id.tv_get_code:
                sendCode();
                break;

        }
    }

    private void sendCode() {
        String mobile = mobileEdit.getText().toString().trim();
        // A true result from AppUtils.isMobileValid is handled as a rejected number: a toast is
        // shown and no request is sent.
        if (AppUtils.isMobileValid(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
            return;
        }

        showLoading();
        AppApi.sendForgetCode(this, mobile, new SendForgetCodeCallback(this));
    }

    private void resetPassword() {
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();

        // Checks run in order and stop at the first true result, so at most one toast appears. For
        // example, a rejected number and a rejected code show only the mobile error.
        if (AppUtils.isMobileValid(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
        } else if (AppUtils.isCodeValid(code)) {
            ToastUtils.showToast(this, R.string.code_error);
        } else if (AppUtils.isPwdValid(pwd)) {
            ToastUtils.showToast(this, R.string.pwd_error);
        } else {
            showLoading();
            // The arguments go in the order mobile, pwd, code, which differs from the order of the
            // fields on screen.
            AppApi.resetPassword(this, mobile, pwd, code, new ResetPasswordCallback(this));
        }
    }
}
