/*
 * Runs the payment-success sequence on the looper it is given: message 1 shows the success dialog
 * with a PayDismissListener attached and schedules message 2, which closes the dialog through
 * DialogUtils.
 */
package com.prinevio.xzy.ui.shop.order;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.DialogUtils;

/**
 * 显示付款成功提示，并在延迟后关闭
 */
class PayHandler extends Handler {

    final ConfirmOrderActivity activity;

    PayHandler(ConfirmOrderActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity != null) {
                    DialogUtils.show(activity, "付款成功", R.drawable.pay_success,
                            new PayDismissListener(PayHandler.this));
                    // Queued on the activity's own handler, so message 2 arrives back here 2500 ms
                    // after the dialog appears.
                    activity.handler.sendEmptyMessageDelayed(2, 2500L);
                }
                break;
            case 2:
                DialogUtils.dismiss();
                break;
            default:
                break;
        }
    }
}
