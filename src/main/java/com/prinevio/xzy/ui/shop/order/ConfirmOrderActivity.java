/*
 * Lets the user pay for a submitted order by WeChat or Alipay. makeArguments packs the order bean
 * and the source screen; initView reads them, builds the header and both channel rows, and labels
 * the pay button; initPresenter binds the header and creates the presenter, which loadPage uses to
 * fetch the order detail URL that onPayUrlReceived stores. The pay button sends the order number
 * and payChannel to the presenter; onPaySuccess hands off to PayHandler, which shows a success
 * dialog whose dismissal calls openDetailAndFinish.
 */
package com.prinevio.xzy.ui.shop.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.order.ConfirmOrderPresenter;
import com.prinevio.xzy.presenter.order.ConfirmOrderView;
import com.prinevio.xzy.ui.other.WebActivity;

public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener, ConfirmOrderView {

    /** 从提交订单页进入时传递的from值 */
    public static final String SUBMIT_ORDER_TYPE = "submitOrder";
    public static final String OTHER_TYPE = "other";

    private static final String CONFIRM_ORDER_KEY = "confirmOrder";
    private static final String FROM_KEY = "from";
    private static final String WX_APP = "Wx_APP";
    private static final String ALI_APP = "Ali_APP";
    /**
     * PayHandler matches on the literal 1 for the success message, so this value must stay 1.
     */
    private static final int MSG_PAY_SUCCESS = 1;
    private static final int MSG_DISMISS = 2;
    /** 付款成功提示自动关闭前的延迟 */
    private static final int DISMISS_DELAY_MS = 2500;

    private TextView submitButton;
    private OrderHeaderHolder headerHolder;
    private ConfirmOrderBean orderBean;
    private ConfirmOrderPresenter presenter;
    private String fromSource;
    private String orderUrl;

    WxPayView wxPayView;
    AliPayView aliPayView;

    /**
     * Written by WxSelectListener and AliSelectListener; starts as WeChat to match the WeChat icon
     * preselected in initPayViews.
     */
    String payChannel = WX_APP;

    /**
     * Bound to the main looper, so the success dialog is shown on the UI thread even if
     * onPaySuccess is called from another thread.
     */
    Handler handler = new PayHandler(this, Looper.getMainLooper());

    public static Bundle makeArguments(ConfirmOrderBean bean, String from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIRM_ORDER_KEY, bean);
        bundle.putString(FROM_KEY, from);
        return bundle;
    }

    private void readArguments() {
        orderBean = (ConfirmOrderBean) getIntent().getExtras().getSerializable(CONFIRM_ORDER_KEY);
        fromSource = getIntent().getExtras().getString(FROM_KEY);
    }

    @Override
    public void initView() {
        // Runs first because the button label set below reads the price from orderBean.
        readArguments();
        super.initView();
        setContentView(R.layout.activity_pay_order);
        setTitle(R.string.confirm_order_title);
        setLeftButton(R.drawable.ic_back, new BackClickListener(this));
        initPayViews();
        submitButton = (TextView) findViewById(R.id.txt_order_submit);
        submitButton.setOnClickListener(this);
        submitButton.setText("确认支付（" + orderBean.getPrice() +"元）");
    }

    final void openDetailAndFinish() {
        // The detail page opens only when the screen was reached from the submit-order flow and
        // the presenter has already delivered a URL; either way the activity finishes.
        if (!TextUtils.isEmpty(orderUrl) && SUBMIT_ORDER_TYPE.equals(fromSource)) {
            WebActivity.start(this, "订单详情", orderUrl);
        }
        finish();
    }

    private void initPayViews() {
        headerHolder = new OrderHeaderHolder(findViewById(R.id.ll_confirm_order_header));
        wxPayView = new WxPayView(findViewById(R.id.rl_wx_pay));
        aliPayView = new AliPayView(findViewById(R.id.rl_alipay));
        wxPayView.setIcon(R.drawable.input_bg1);
        aliPayView.setIcon(R.drawable.input_bg);
        wxPayView.setClickListener(new WxSelectListener(this));
        aliPayView.setClickListener(new AliSelectListener(this));
    }

    @Override
    public void initPresenter(Bundle bundle) {
        super.initPresenter(bundle);
        // Relies on initView having run, since headerHolder is created there.
        headerHolder.bind(orderBean);
        presenter = new ConfirmOrderPresenter(this);
    }

    @Override
    public void loadPage() {
        super.loadPage();
        presenter.loadOrderDetailUrl(this, orderBean.getOrderNO());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_order_submit:
                    presenter.pay(this, orderBean.getOrderNO(), payChannel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        ToastUtils.show(this, "订单尚未付款");
    }

    @Override
    public void onPayUrlReceived(String url) {
        LogUtils.debug("morgan", "url = " + url);
        this.orderUrl = url;
    }

    @Override
    public void onPayResult(String payChannel, String charge) {

    }

    @Override
    public void onPaySuccess() {
        handler.sendEmptyMessage(MSG_PAY_SUCCESS);
    }
}
