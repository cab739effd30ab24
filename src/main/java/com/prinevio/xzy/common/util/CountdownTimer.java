/*
 * Shows a countdown in a TextView as hours:minutes:seconds, refreshed every interval, and calls a
 * finish listener when it ends. Set the text view and total time, and optionally the interval and
 * listener, then call start. start cancels any running countdown first, so calling it again
 * restarts from totalTime. cancel stops the timer without calling the listener.
 */
package com.prinevio.xzy.common.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prinevio.xzy.ui.shop.GoodDetailHeaderHolder;

/**
 * 倒计时：按间隔把剩余时间以 时:分:秒 显示在TextView上，结束时通知监听者
 */
public class CountdownTimer {

    private TextView textView;
    private long totalTime; // 总时长，毫秒
    private long interval = 1000; // 刷新间隔，毫秒
    private GoodDetailHeaderHolder.OnCountdownFinishListener finishListener;
    private CountDownTimer timer;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setFinishListener(GoodDetailHeaderHolder.OnCountdownFinishListener listener) {
        this.finishListener = listener;
    }

    public void start() {
        cancel();
        // The listener is captured at this point, so calling setFinishListener after start does
        // not affect the running countdown.
        final GoodDetailHeaderHolder.OnCountdownFinishListener listener = finishListener;
        timer = new CountDownTimer(totalTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Forces 00:00:00, because the last tick can show a value above zero.
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        // Draws the full time at once so the text is correct before the first tick.
        show(totalTime);
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Whole seconds, truncated and clamped at 0, and hours are not wrapped. For example,
        // 3725000 ms is 3725 s, shown as 01:02:05, and 100 hours shows as 100:00:00.
        long seconds = Math.max(0, millis / 1000);
        textView.setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
