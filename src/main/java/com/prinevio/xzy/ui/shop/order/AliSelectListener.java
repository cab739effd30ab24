/*
 * When Alipay is picked, resets the WeChat icon to input_bg and switches the activity's pay
 * channel to Ali_APP, keeping one channel marked.
 */
package com.prinevio.xzy.ui.shop.order;

import com.prinevio.xzy.R;

class AliSelectListener implements AliPayView.OnAliPayClickListener {

    final ConfirmOrderActivity activity;

    AliSelectListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAliPayClicked() {
        activity.wxPayView.setIcon(R.drawable.input_bg);
        activity.payChannel = "Ali_APP";
    }
}
