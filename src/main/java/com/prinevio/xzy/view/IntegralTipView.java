package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * Short floating tip for points just earned, e.g. "发帖 +5积分". It fades in, stays two seconds,
 * fades out and removes itself from its parent.
 */
public class IntegralTipView extends TextView {
    static final long SHOW_TIME = 2000L;

    public IntegralTipView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setBackgroundResource(R.drawable.views_bg_tip);
    }

    /**
     * @param name  what the points are for
     * @param badge the points earned
     */
    public void show(String name, String badge) {
        setText(getContext().getString(R.string.views_integral_tip, name, badge));
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
        postDelayed(new IntegralTipHideTask(this), SHOW_TIME);
    }
}
