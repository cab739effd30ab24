/*
 * Wraps the Alipay row of the payment screen: a click on the row or its icon marks the icon with
 * input_bg1 and reports the choice to a listener, while setIcon lets the WeChat choice clear the
 * mark.
 */
package com.prinevio.xzy.ui.shop.order;

import android.view.View;
import android.widget.ImageView;

import com.prinevio.xzy.R;

/**
 * 支付宝支付，点击切换checkbox icon
 */
public class AliPayView implements View.OnClickListener {

    private ImageView icon;

    private OnAliPayClickListener clickListener;

    public AliPayView(View view) {
        icon = (ImageView) view.findViewById(R.id.pay_alipay);

        view.setOnClickListener(this);
        icon.setOnClickListener(this);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        icon.setImageResource(R.drawable.input_bg1);
        // Throws if setClickListener was never called, so the listener must be set before any
        // click.
        clickListener.onAliPayClicked();
    }

    public void setClickListener(OnAliPayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnAliPayClickListener {
        void onAliPayClicked();
    }
}
