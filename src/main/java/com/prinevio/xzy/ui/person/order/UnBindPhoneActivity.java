/*
 * Reuses the bind screen to unbind a phone. It reads the phone from the intent, builds its own
 * BindPhoneView with that phone pre-filled and an unbind label, and wires it to
 * UnBindPhoneCallback and UnBindPhonePresenter. super.initView and super.initData still run the
 * bind setup first; after that the layout is set again and this class's view takes over. Success
 * returns RESULT_OK and closes the screen, while finish and failure only dismiss the loading
 * dialog.
 */
package com.prinevio.xzy.ui.person.order;

import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.presenter.bind.UnBindPhonePresenter;
import com.prinevio.xzy.presenter.bind.UnBindPhoneViewContract;

public class UnBindPhoneActivity extends BindPhoneActivity implements UnBindPhoneViewContract {

    /**
     * Extra key written by buildPhoneArguments and read by readPhone.
     */
    private static final String KEY_PHONE = "phone";

    private String phone;

    public static Bundle buildPhoneArguments(String phone) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        return bundle;
    }

    /**
     * A missing phone key leaves phone null; a missing extras bundle makes this throw.
     */
    private void readPhone() {
        //noinspection ConstantConditions
        phone = getIntent().getExtras().getString(KEY_PHONE);
    }

    @Override
    public void initView() {
        // Read before the views are built, because setPhone below needs the value.
        readPhone();
        super.initView();
        setContentView(R.layout.activity_bind);
        setBackButton();
        setHeaderTitle(getString(R.string.unbind));
        unBindView = new BindPhoneView();
        unBindView.bindViews(getContentView());
        unBindView.setPhone(phone);
        unBindView.setBindButtonText(getString(R.string.unbind));
        unBindView.setListener(new UnBindPhoneCallback(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        unBindView.restoreState(savedInstanceState);
        unBindPresenter = new UnBindPhonePresenter(this, this);
    }

    private BindPhoneView unBindView;
    UnBindPhonePresenter unBindPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen's own countdown button; super.onDestroy stops the one the parent
        // built.
        unBindView.stopTimer();
    }

    @Override
    public void onCodeSent(String code) {
        // Overrides the parent so the code lands in this screen's view rather than in the
        // parent's.
        unBindView.showCode(code);
    }

    @Override
    public void onUnbindSuccess() {
        DialogUtils.dismiss();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFinish() {
        DialogUtils.dismiss();
    }

    @Override
    public void onRequestFailed(String code, String message) {
        DialogUtils.dismiss();
    }
}
