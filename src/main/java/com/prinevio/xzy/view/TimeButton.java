package com.prinevio.xzy.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.prinevio.xzy.R;

/**
 * Get-code button: a tap passes the click on and starts a 60 second countdown during which the
 * button shows the seconds left and takes no taps. The end time outlives the screen, so a screen
 * built again continues the countdown through restoreState.
 */
public class TimeButton extends Button {
    static final long LENGTH = 60 * 1000L;
    /** End of the running countdown (elapsed realtime), 0 when none runs */
    static long endTime;

    final Handler handler = new Handler();
    final Runnable tick = new TimeButtonTick(this);
    private OnClickListener clickListener;
    private CharSequence normalText;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalText = getText().length() > 0 ? getText() : context.getString(R.string.views_get_code);
        setText(normalText);
        super.setOnClickListener(new TimeButtonClickListener(this));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    final void onTapped(View v) {
        endTime = SystemClock.elapsedRealtime() + LENGTH;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // The listener may already have stopped the countdown (e.g. a code came back at once).
        if (endTime != 0) {
            update();
        }
    }

    /**
     * Continues a countdown that is still running.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (endTime > SystemClock.elapsedRealtime()) {
            update();
        }
    }

    /**
     * Ends the countdown and makes the button usable again.
     */
    public void stop() {
        endTime = 0;
        handler.removeCallbacks(tick);
        setEnabled(true);
        setText(normalText);
    }

    final void update() {
        long left = endTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            stop();
            return;
        }
        setEnabled(false);
        setText(getContext().getString(R.string.views_code_countdown, (int) ((left + 999) / 1000)));
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
