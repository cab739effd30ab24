/*
 * Screen that binds a phone number through a verification code. BindPhoneView collects the phone
 * and code, BindPhoneCallback forwards its clicks to the BindPhonePresenter, and the presenter
 * reports back through the BindPhoneViewContract methods here. initView must run before initData,
 * because initData restores the countdown button on the view built in initView and only then
 * creates the presenter. The loading dialog shown on bind is dismissed on success, finish or
 * failure; success returns RESULT_OK and closes the screen.
 */
package com.prinevio.xzy.ui.person.order;

import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.bind.BindPhonePresenter;
import com.prinevio.xzy.presenter.bind.BindPhoneViewContract;

public class BindPhoneActivity extends BaseActivity implements BindPhoneViewContract {

    /**
     * Intent extra key holding FROM_REGISTER or FROM_SETTING; buildArguments writes it and
     * readExtras reads it.
     */
    public static final String EXTRA_FROM_WHERE = "fromWhere";

    public static final int FROM_REGISTER = 1;
    public static final int FROM_SETTING = 2;

    public static Bundle buildArguments(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM_WHERE, from);
        return bundle;
    }

    private BindPhoneView bindView;

    private int fromWhere;

    /**
     * A missing key defaults to FROM_SETTING, but the intent must carry an extras bundle, since
     * getExtras() returns null otherwise and this line throws.
     */
    private void readExtras() {
        //noinspection ConstantConditions
        fromWhere = getIntent().getExtras().getInt(EXTRA_FROM_WHERE, FROM_SETTING);
    }

    @Override
    public void initView() {
        // Read before the rest of the setup so fromWhere is known when the skip button is decided
        // below.
        readExtras();
        super.initView();
        setContentView(R.layout.activity_bind);
        setBackButton();
        setHeaderTitle(getString(R.string.bind));
        // Only the registration flow gets a skip button, and it just closes the screen without
        // setting a result.
        if (fromWhere == FROM_REGISTER) {
            setRightTextButton(R.string.skip, 15, R.color.color_de9eff, new SkipClickListener(this));
        }
        bindView = new BindPhoneView();
        bindView.bindViews(getContentView());
        bindView.setListener(new BindPhoneCallback(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        bindView.restoreState(savedInstanceState);
        // BindPhoneCallback reads this package-visible field on each click.
        presenter = new BindPhonePresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the get-code button's countdown when the screen goes away.
        bindView.stopTimer();
    }

    BindPhonePresenter presenter;

    @Override
    public void onCodeSent(String code) {
        // showCode fills the code field and also stops the countdown.
        bindView.showCode(code);
    }

    @Override
    public void onBindSuccess() {
        DialogUtils.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPhoneFormatError() {
        ToastUtils.show(BindPhoneActivity.this, "手机号码格式不正确");
    }

    @Override
    public void onFinish() {
        DialogUtils.dismiss();
    }

    @Override
    public void onRequestFailed(String code, String message) {
        // Only the dialog closes; the error code and message are not shown to the user.
        DialogUtils.dismiss();
    }
}
