/*
 * Form for a doctor to apply to join. Name, hospital, mobile and email are checked in turn and
 * sent by AppApi.doctorJoin, and RaiseDoctorCallback handles the reply. A logged-in user is
 * required, and their avatar is loaded. Without a login the screen starts login; on RESULT_OK it
 * reruns initData, and on any other result it closes. The submit button is disabled while the
 * request runs and is re-enabled by the callback.
 */
package com.prinevio.xzy.ui.person.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

public class RaiseDoctorActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_LOGIN = 1;

    private CircleImageView avatarImage;
    private EditText nameEdit;
    private EditText hospitalEdit;
    private EditText mobileEdit;
    private EditText mailEdit;

    /**
     * Package-visible so RaiseDoctorCallback can re-enable it.
     */
    TextView submitButton;

    /**
     * Avatar side in pixels, converted from 90dp; at density 2 it is 180.
     */
    private int avatarSize;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_raise_doctor);
        setBackButton();
        setHeaderTitle("医生加入");
        avatarImage = (CircleImageView) findViewById(R.id.iv_avater);
        nameEdit = (EditText) findViewById(R.id.edit_name);
        hospitalEdit = (EditText) findViewById(R.id.edit_hospital);
        mobileEdit = (EditText) findViewById(R.id.edit_mobile);
        mailEdit = (EditText) findViewById(R.id.edit_mail);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(new RaiseDoctorSubmitListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!AppUtils.isLogin()) {
            AppUtils.startLogin(this, REQUEST_LOGIN);
        } else {
            // The float from dp2px is truncated, e.g. 90dp at density 1.75 is 157.5 and becomes
            // 157.
            avatarSize = (int) DisplayUtils.dp2px(this, 90.0F);
            // currentUser is read only after the login check above has passed.
            ImageLoader.load(this, avatarImage, BaseApp.currentUser.headImgUrl,
                    avatarSize, avatarSize);
        }
    }

    final void submit() {
        // Each field is trimmed and checked in this order; the first failing check shows its toast
        // and nothing is sent. Mobile and email must each be non-empty and also pass a format
        // check.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            ToastUtils.show(this, "请填写您的姓名！");
        } else if (TextUtils.isEmpty(hospitalEdit.getText().toString().trim())) {
            ToastUtils.show(this, "请填写您所在的医院！");
        } else if (TextUtils.isEmpty(mobileEdit.getText().toString().trim())) {
            ToastUtils.show(this, "请填写您的联系电话！");
        } else if (!AppUtils.isMobile(mobileEdit.getText().toString().trim())) {
            ToastUtils.show(this, "手机号码格式不正确！");
        } else if (TextUtils.isEmpty(mailEdit.getText().toString().trim())) {
            ToastUtils.show(this, "请填写您的邮箱！");
        } else if (!AppUtils.isEmail(mailEdit.getText().toString().trim())) {
            ToastUtils.show(this, "邮箱格式不正确！");
        } else {
            showLoading();
            submitButton.setEnabled(false);
            // The values are trimmed again, so surrounding spaces never reach the request.
            AppApi.doctorJoin(this, nameEdit.getText().toString().trim(), hospitalEdit.getText().toString().trim(),
                    mobileEdit.getText().toString().trim(), mailEdit.getText().toString().trim(),
                    new RaiseDoctorCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                // Reloads with a null bundle; the return skips super for a handled login.
                initData(null);
                return;
            }
            // Any other login result closes the form, and the call still falls through to super
            // below.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
