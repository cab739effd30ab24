/*
 * Signs a user in with a name and password or with WeChat, QQ or Weibo, and reports the outcome to
 * the caller through the activity result. Password login sends AppApi.login, and
 * LoginRequestCallback later reaches saveLoginResult, which registers the uid and accreditPwd with
 * PlatformManager. Third-party logins go through DataManager, and LoginResultListener saves the
 * login, sets RESULT_OK and finishes. Register and forget-password open child screens, and the
 * register result is passed straight back to the caller.
 */
package com.prinevio.xzy.ui.person.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.model.manager.account.PlatformManager;
import com.prinevio.xzy.model.manager.social.DataManager;
import com.prinevio.xzy.ui.HomeActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Extra key for the phone number in the result intent; an empty value marks a third-party
     * account with no phone bound.
     */
    public static final String EXTRA_PHONE = "phone";

    private static final int REQUEST_REGISTER = 1;
    private static final int REQUEST_FORGET = 2;

    private View registerButton;
    private EditText userEdit;
    private EditText pwdEdit;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_login);
        setBackButton();
        userEdit = (EditText) findViewById(R.id.edit_user);
        pwdEdit = (EditText) findViewById(R.id.edit_pwd);
        registerButton = findViewById(R.id.tv_register);
        registerButton.setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.iv_weixin).setOnClickListener(this);
        findViewById(R.id.iv_qq).setOnClickListener(this);
        findViewById(R.id.iv_weibo).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration is offered unless the caller sets "isCanRegister" to false, which hides the
        // register link.
        boolean isCanRegister = getIntent().getBooleanExtra("isCanRegister", true);
        if (!isCanRegister) {
            registerButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set before finishing so the caller can react. For example,
        // EditUserActivity closes itself when login is cancelled.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_register:
                openRegister();
                break;

            case R.id.tv_forget:
                openForget();
                break;

            case R.id.tv_login:
                login();
                break;

            case R.id.iv_weixin:
                loginWeixin();
                break;

            case R.id.iv_qq:
                loginQq();
                break;

            case R.id.iv_weibo:
                loginWeibo();
                break;

        }
    }

    private void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, REQUEST_REGISTER);
    }

    private void openForget() {
        Intent intent = new Intent(this, ForgetActivity.class);
        startActivityForResult(intent, REQUEST_FORGET);
    }

    private void login() {
        String user = userEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();

        // An empty name shows a toast; otherwise a true result from isPwdValid rejects the
        // password before any request is sent.
        if (CollectionUtils.isEmpty(user)) {
            ToastUtils.showToast(this, "请输入用户名");
        } else if (AppUtils.isPwdValid(pwd)) {
            ToastUtils.showToast(this, R.string.pwd_error);
        } else {
            AppApi.login(this, user, pwd, new LoginRequestCallback(this));
        }
    }

    /**
     * The uid and accreditPwd are handed to PlatformManager, with SaveLoginCallback handling the
     * outcome.
     */
    void saveLoginResult(String uid, String accreditPwd) {
        PlatformManager.getInstance().login(this, uid, accreditPwd, new SaveLoginCallback(this));
    }

    private void loginWeixin() {
        DataManager.getInstance().loginWeixin(this, new LoginResultListener());
    }

    private void loginQq() {
        DataManager.getInstance().loginQq(this, new LoginResultListener());
    }

    private void loginWeibo() {
        DataManager.getInstance().loginWeibo(this, new LoginResultListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The register result code is passed unchanged to this screen's caller, which then closes;
        // the forget-password result goes only to super.
        if (requestCode == REQUEST_REGISTER) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the outcome of a third-party login. Only onSuccess changes anything; an error or a
     * cancel leaves the login screen open.
     */
    public class LoginResultListener implements DataManager.ThirdPartyLoginCallback{

        @Override
        public void onSuccess(UserBean bean) {
            // The login is saved with PlatformManager before the result is set, for both the
            // no-phone case and the bound-phone case.
            saveLoginResult(String.valueOf(bean.uid), bean.accreditPwd);
            // no phone number bound yet: hand back an intent for HomeActivity
            if (TextUtils.isEmpty(bean.phone)) {
                // The result intent targets HomeActivity and carries an empty EXTRA_PHONE, so the
                // caller can tell that no phone is bound.
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(EXTRA_PHONE, "");
                intent.putExtras(bundle);
                LoginActivity.this.setResult(RESULT_OK, intent);
                finish();
            }else {
                setResult(RESULT_OK);
                finish();
            }
        }

        @Override
        public void onError(int platform, Throwable throwable) {

        }

        @Override
        public void onCancel(int platform) {

        }
    }
}
