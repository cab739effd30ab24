/*
 * Registers a new account from a phone number, an SMS code and a password, and can then sign the
 * new user in. initView binds the fields and the click targets, and initData adds an optional
 * login link and builds the countdown timer on the code button. register checks each field and the
 * protocol flag, then sends AppApi.register to RegisterRequestCallback; login passes the new uid
 * and accreditPwd to PlatformManager. A result coming back under REQUEST_LOGIN is passed on to
 * this screen's caller.
 */
package com.prinevio.xzy.ui.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.ApiUrls;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.CodeCountDownTimer;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.model.manager.account.PlatformManager;
import com.prinevio.xzy.ui.other.WebActivity;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Package-visible, so code outside this class can start login with a code that
     * onActivityResult passes on.
     */
    static final int REQUEST_LOGIN = 1;

    CodeCountDownTimer codeTimer;

    private EditText mobileEdit;
    private TextView codeButton;
    private EditText codeEdit;
    private EditText pwdEdit;

    private ImageView protocolIcon;
    /**
     * Starts accepted; toggleProtocol flips it and swaps the icon to match.
     */
    private boolean acceptProtocol = true;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_register);
        setTitle(R.string.me);
        setBackButton();

        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        codeButton = (TextView) findViewById(R.id.tv_get_code);
        codeButton.setOnClickListener(this);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        pwdEdit = (EditText) findViewById(R.id.edit_pwd);

        findViewById(R.id.ll_accept_protocol).setOnClickListener(this);
        protocolIcon = (ImageView) findViewById(R.id.iv_accept_protocal);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The login link appears only when the caller sets "isCanLogin" to true; by default it is
        // hidden.
        boolean isCanLogin = getIntent().getBooleanExtra("isCanLogin", false);
        if (isCanLogin) {
            setRightTextButton(R.string.login_no_blank, 16, R.color.color_55,
                    new LoginLinkClickListener(this));
        }

        // Built after initView so the timer gets the code button that already exists.
        codeTimer = new CodeCountDownTimer(this, codeButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_code:
                sendCode();
                break;

            case R.id.tv_register:
                register();
                break;

            case R.id.ll_accept_protocol:
                toggleProtocol();
                break;

            case R.id.tv_protocol:
                WebActivity.start(this, "用户协议", HttpHandler.url(ApiUrls.USER_TREATY_URL));
                break;

        }

    }

    private void sendCode() {
        String mobile = mobileEdit.getText().toString().trim();
        // A true result from isMobileValid rejects the number, so no code is requested.
        if (AppUtils.isMobileValid(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
            return;
        }

        showLoading();
        AppApi.sendRegisterCode(this, mobile, new SendRegisterCodeCallback(this));
    }

    private void register() {
        String mobile = mobileEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();

        // The first true check stops registration with a single toast; the protocol flag is
        // checked last, only after all fields pass.
        if (AppUtils.isMobileValid(mobile)) {
            ToastUtils.showToast(this, R.string.mobile_error);
        } else if (AppUtils.isCodeValid(code)) {
            ToastUtils.showToast(this, R.string.code_error);
        } else if (AppUtils.isPwdValid(pwd)) {
            ToastUtils.showToast(this, R.string.pwd_error);
        } else if (!acceptProtocol) {
            ToastUtils.showToast(this, R.string.register_no_accept_protocal);
        } else {
            showLoading();
            AppApi.register(this, mobile, pwd, code, new RegisterRequestCallback(this));
        }
    }

    void login(String uid, String accreditPwd) {
        // Signs in with the credentials returned by registration; RegisterLoginCallback handles
        // the outcome.
        PlatformManager.getInstance().login(this, uid, accreditPwd, new RegisterLoginCallback(this));
    }

    private void toggleProtocol() {
        // The flag and the icon always change together, so the icon shows the state that register
        // will check.
        if (acceptProtocol) {
            acceptProtocol = false;
            protocolIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_unaccept_protocol));
        } else {
            acceptProtocol = true;
            protocolIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_accept_protocol));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login result code is passed unchanged to this screen's caller, and this screen then
        // closes.
        if (requestCode == REQUEST_LOGIN) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
