/*
 * Fills the header of a product detail screen: a banner image, title, price, location and, for
 * discounted products, the time left on the offer. A countdown started by bind keeps running until
 * release cancels it. setFinishListener must be called before bind, because the listener is handed
 * to the timer only when the timer is created.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CountdownTimer;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class GoodDetailHeaderHolder {
    /**
     * isDiscount is compared as a string to this flag; any other value, including null, counts as
     * not discounted.
     */
    private static final String DISCOUNT_FLAG = "1";
    private ImageView imageView;
    private View limitTimeView;
    private TextView restTimeView;
    private TextView nameView;
    private TextView priceView;
    private TextView marketPriceView;
    private TextView placeView;
    private CountdownTimer countDownTimer;
    private int imageHeight;
    private int screenWidth;
    private OnCountdownFinishListener finishListener;


    public GoodDetailHeaderHolder(View view) {
        imageView = (ImageView) view.findViewById(R.id.img_good_detail_header);
        limitTimeView = view.findViewById(R.id.rl_limit_time);
        restTimeView = (TextView) view.findViewById(R.id.txt_rest_time);
        nameView = (TextView) view.findViewById(R.id.txt_good_name);
        priceView = (TextView) view.findViewById(R.id.txt_good_price);
        marketPriceView = (TextView) view.findViewById(R.id.txt_good_price_market);
        placeView = (TextView) view.findViewById(R.id.txt_good_place);

        screenWidth = DisplayUtils.getScreenWidth(imageView.getContext());
        // The banner is loaded into a 2:1 box; e.g. 1080px wide gives 540px high.
        imageHeight = screenWidth / 2;
    }

    public void bind(GoodsDetailBean data) {
        ImageLoader.load(imageView.getContext(), imageView, data.img, screenWidth, imageHeight);
        if (DISCOUNT_FLAG.equals(data.isDiscount)) {
            // discountTime is parsed as epoch seconds and throws NumberFormatException if it is
            // not numeric. E.g. an end 3 days and 5 hours away leaves 277200 seconds, above 86400,
            // so the label shows 3 with the day unit and no timer runs.
            long restSecond = Long.parseLong(data.discountTime) - System.currentTimeMillis()/1000;
            // One day or less, including an end already passed that gives zero or a negative
            // value, starts the live countdown instead.
            if (restSecond > 60 * 60 * 24) {
                long restDays = restSecond / (60 * 60 * 24);
                restTimeView.setText(restDays + "天");
            } else {
                startCountdown(data);
            }
        } else {
            limitTimeView.setVisibility(View.GONE);
        }

        nameView.setText(data.title);
        showPrice(0, data);
        placeView.setText(data.provinceName+" "+data.cityName);
    }

    private void startCountdown(GoodsDetailBean data) {
        countDownTimer = new CountdownTimer();
        countDownTimer.setTextView(restTimeView);
        // The timer takes milliseconds, so the remaining seconds are recomputed from the clock and
        // multiplied by 1000.
        countDownTimer.setTotalTime((Long.parseLong(data.discountTime) - System.currentTimeMillis()/1000) * 1000);
        countDownTimer.setInterval(1050l);
        countDownTimer.setFinishListener(finishListener);
        countDownTimer.start();
    }

    public void showPrice(int position, GoodsDetailBean data) {
        if (DISCOUNT_FLAG.equals(data.isDiscount)) {
            priceView.setText("购美价： ¥" + data.productOptions.get(position).discountPrice);
        } else {
            priceView.setText("购美价： ¥" +  data.productOptions.get(position).price);
        }
        marketPriceView.setText("市场价¥" + data.productOptions.get(position).marketPrice);
        AppUtils.strikeThrough(marketPriceView);
    }

    public void release() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setFinishListener(OnCountdownFinishListener listener) {
        finishListener = listener;
    }

    public interface OnCountdownFinishListener {
        void onFinish();
    }
}
