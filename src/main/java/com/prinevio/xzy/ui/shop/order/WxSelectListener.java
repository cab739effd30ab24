/*
 * When WeChat is picked, resets the Alipay icon to input_bg and switches the activity's pay
 * channel back to Wx_APP.
 */
package com.prinevio.xzy.ui.shop.order;

import com.prinevio.xzy.R;

class WxSelectListener implements WxPayView.OnWxPayClickListener {

    final ConfirmOrderActivity activity;

    WxSelectListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWxPayClicked() {
        activity.aliPayView.setIcon(R.drawable.input_bg);
        activity.payChannel = "Wx_APP";
    }
}
