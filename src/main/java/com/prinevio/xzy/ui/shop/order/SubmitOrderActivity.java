/*
 * Collects an order for one product option: the user picks full payment or deposit, sees the
 * matching price, and gives a phone number before submitting through SubmitOrderPresenter.
 * initView reads the SubmitOrderBean, wires the views and applies the product's allowed pay
 * methods; initPresenter, which needs those views, creates the presenter and binds the header. The
 * price label is the source of the amount sent, so refreshPayMethodUi must run after each change
 * of payMethod. On success the page opens ConfirmOrderActivity with the order and closes itself.
 */
package com.prinevio.xzy.ui.shop.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.bean.SubmitOrderBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.order.SubmitOrderPresenter;
import com.prinevio.xzy.presenter.order.SubmitOrderView;
import com.prinevio.xzy.ui.person.user.LoginActivity;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener, SubmitOrderView {
    /**
     * Values submitted as payMethod; the bean's own pay-method code uses the same strings with
     * other meanings, as applyInitialPayMethod shows.
     */
    private static final String PAY_DEPOSIT = "1";
    private static final String PAY_ALL = "2";
    private static final String SUBMIT_ORDER_KEY = "submitOrder";
    private TextView submitButton;
    private TextView priceView;
    private SubmitOrderBean orderBean;
    private SubmitOrderHeaderHolder headerHolder;
    private TextView projectNameView;
    private View payAllLayout;
    private View payDepositLayout;
    private ImageView payAllRadio;
    private ImageView payDepositRadio;
    private EditText phoneEdit;
    private SubmitOrderPresenter presenter;

    /**
     * Defaults to full payment; showPriceForMethod compares it by reference, so it must only be
     * assigned these constants.
     */
    private String payMethod = PAY_ALL;

    public static Bundle makeArguments(SubmitOrderBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SUBMIT_ORDER_KEY, bean);
        return bundle;
    }

    private void readArguments() {
        orderBean = (SubmitOrderBean) getIntent().getExtras().getSerializable(SUBMIT_ORDER_KEY);
    }

    @Override
    public void initView() {
        readArguments();
        super.initView();
        setContentView(R.layout.activity_sumbit_order);
        setTitle(R.string.submit_order_title);
        setBackButton();
        initHeader();
        projectNameView = (TextView) findViewById(R.id.txt_prject_name);
        priceView = (TextView) findViewById(R.id.txt_order_price);
        submitButton = (TextView) findViewById(R.id.txt_order_submit);
        payAllRadio = (ImageView) findViewById(R.id.rb_pay_all);
        payDepositRadio = (ImageView) findViewById(R.id.rb_pay_deposit);

        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        AppUtils.initPhoneInput(phoneEdit);

        payAllLayout = findViewById(R.id.rl_pay_all);
        payDepositLayout = findViewById(R.id.rl_pay_deposit);
        payAllLayout.setOnClickListener(this);
        payDepositLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        payAllRadio.setOnClickListener(this);
        payDepositRadio.setOnClickListener(this);

        applyInitialPayMethod();
    }

    // 按商品支持的支付方式初始化：1只能全款，2只能定金，3两者皆可
    private void applyInitialPayMethod() {
        // Bean code "1" hides the deposit row and selects full payment; onClick on the
        // full-payment row also logs its analytics event but leaves payMethod as it is, since it
        // is already PAY_ALL.
        if (TextUtils.equals(PAY_DEPOSIT,orderBean.getPayMethod())) {
            payDepositLayout.setVisibility(View.GONE);
            payAllRadio.setImageResource(R.drawable.pay_select);
            onClick(payAllLayout);
            refreshPayMethodUi();
        }else if (TextUtils.equals(PAY_ALL,orderBean.getPayMethod())) {
            // Bean code "2" hides the full-payment row and forces deposit.
            payAllLayout.setVisibility(View.GONE);
            payDepositRadio.setImageResource(R.drawable.pay_select);
            payMethod = PAY_DEPOSIT;
            refreshPayMethodUi();
        }else if (TextUtils.equals("3",orderBean.getPayMethod())){
            // Code "3" keeps both rows and starts on full payment; any other code changes nothing,
            // leaving the price label as the layout sets it.
            payAllRadio.setImageResource(R.drawable.pay_select);
            payDepositRadio.setImageResource(R.drawable.pay_no_select);
            payMethod = PAY_ALL;
            refreshPayMethodUi();
        }
    }

    private void initHeader() {
        headerHolder = new SubmitOrderHeaderHolder(
                findViewById(R.id.ll_submit_order_header));
    }

    @Override
    public void initPresenter(Bundle bundle) {
        super.initPresenter(bundle);
        // Needs the views from initView, which must have run first.
        presenter = new SubmitOrderPresenter(this, this);
        headerHolder.bind(orderBean);
        projectNameView.setText(orderBean.getOptions().name);
        // A logged-in user's stored phone becomes the hint, which submitOrder uses when the field
        // is left empty.
        if (AppUtils.isLoggedIn() && !TextUtils.isEmpty(BaseApp.currentUser.phone)) {
            phoneEdit.setHint(BaseApp.currentUser.phone);
        }
    }

    // 全款支付且参与优惠时显示优惠价
    private void showPriceForMethod() {
        // Throws if isDiscount is null. With isDiscount "1" and full payment, a discountPrice of
        // 800 shows "800元"; otherwise the regular price shows.
        if (orderBean.getIsDiscount().equals("1")&&payMethod==PAY_ALL) {
            priceView.setText(orderBean.getOptions().discountPrice + "元");
        }else {
            priceView.setText(orderBean.getOptions().price + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_order_submit:
                submitOrder();
                break;
            case R.id.rl_pay_all:
            case R.id.rb_pay_all:
                // Logs a Umeng analytics event before checking the choice, so taps on the already
                // selected option are still counted.
                com.umeng.analytics.MobclickAgent.onEvent(
                        v.getContext(),
                        v.getContext().getResources().getString(R.string.click_pay_method_all));
                // Only a real change of method updates payMethod and redraws the radios and price.
                if (!TextUtils.equals(payMethod, PAY_ALL)) {
                    payMethod = PAY_ALL;
                    refreshPayMethodUi();
                }
                break;
            case R.id.rl_pay_deposit:
            case R.id.rb_pay_deposit:
                com.umeng.analytics.MobclickAgent.onEvent(
                        v.getContext(),
                        v.getContext().getResources().getString(R.string.click_pay_method));
                if (!TextUtils.equals(payMethod, PAY_DEPOSIT)) {
                    payMethod = PAY_DEPOSIT;
                    refreshPayMethodUi();
                }
                break;
            default:
                break;
        }
    }

    private void submitOrder() {
        // An empty field falls back to the hint, which is the logged-in user's phone when
        // initPresenter set one.
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            phone = phoneEdit.getHint().toString().trim();
        }
        // A phone that fails the mobile check only shows the format toast through onFinish; a
        // valid one is submitted when logged in, otherwise the login screen opens and nothing is
        // sent.
        if (AppUtils.isMobile(phone)) {
            if (AppUtils.isLoggedIn()) {
                // The amount is the price label minus its last character, the 元 suffix: "800元"
                // becomes "800".
                presenter.submitOrder(orderBean.getId(), payMethod,
                        priceView.getText().toString().substring(0, priceView.getText().toString().length()-1),
                        orderBean.getOptions().name,orderBean.getIsDiscount(),phone);
            } else {
                openLogin();
            }
        }else {
            onFinish();
        }
    }

    private void refreshPayMethodUi() {
        // Full payment may show the discount price; deposit always shows the option's deposit.
        if (TextUtils.equals(payMethod, PAY_ALL)) {
            showPriceForMethod();
            payAllRadio.setImageResource(R.drawable.pay_select);
            payDepositRadio.setImageResource(R.drawable.pay_no_select);
        } else if(TextUtils.equals(payMethod, PAY_DEPOSIT)) {
            priceView.setText(orderBean.getOptions().deposit + "元");
            payDepositRadio.setImageResource(R.drawable.pay_select);
            payAllRadio.setImageResource(R.drawable.pay_no_select);
        }
    }

    @Override
    public void onFinish() {
        ToastUtils.show(this, "手机号码格式不正确");
    }

    @Override
    public void onSubmitStart() {
    }

    @Override
    public void onSubmitFailed() {

    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void openLogin() {
        IntentUtils.start(this, LoginActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onSubmitSuccess(String order) {
        // Passes on the order string from the presenter with the same label-derived amount, marked
        // SUBMIT_ORDER_TYPE so the confirm page can open the order detail when it closes.
        IntentUtils.start(this, ConfirmOrderActivity.class,
                ConfirmOrderActivity.makeArguments(new ConfirmOrderBean(orderBean.getImg(), order,
                        priceView.getText().toString().substring(0, priceView.getText().toString().length()-1),
                                orderBean.getTitle(), orderBean.getId()),
                        ConfirmOrderActivity.SUBMIT_ORDER_TYPE));
        // Finishes so Back from the confirm page does not return to this form.
        finish();
    }

}
