/*
 * Drives the get-code button through a 60-second countdown with one tick per second, then
 * re-enables it.
 */
package com.prinevio.xzy.common;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * 获取验证码按钮的倒计时：60秒内按钮不可点并显示剩余秒数，结束后恢复
 */
public class CodeCountDownTimer extends CountDownTimer {

    private static final long TOTAL = 60 * 1000;

    private final Activity activity;
    private final TextView button;

    public CodeCountDownTimer(Activity activity, TextView button) {
        super(TOTAL, 1000);
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up: 59,400 ms left shows 60 and 1,001 ms shows 2; without adding 999, the first
        // tick would already show 59.
        button.setText(activity.getString(R.string.code_countdown, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(R.string.get_code_again);
    }
}
