/*
 * Fills the submit-order header from a SubmitOrderBean: image, title, place, struck-through market
 * price and current price. bind skips a null bean and expects the bean's options and isDiscount to
 * be non-null.
 */
package com.prinevio.xzy.ui.shop.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.SubmitOrderBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class SubmitOrderHeaderHolder {

    private ImageView imageView;
    private TextView titleView;
    private TextView placeView;
    private TextView discountPriceView;
    private TextView marketPriceView;

    private int imageWidth;
    private int imageHeight;

    public SubmitOrderHeaderHolder(View view) {
        imageView = (ImageView) view.findViewById(R.id.img_submit_order_header);
        titleView = (TextView) view.findViewById(R.id.txt_order_name);
        placeView = (TextView) view.findViewById(R.id.txt_order_place);

        discountPriceView = (TextView) view.findViewById(R.id.txt_cur_price);
        marketPriceView = (TextView) view.findViewById(R.id.txt_market_price);

        imageWidth = DisplayUtils.getScreenWidth(imageView.getContext());
        // The image size is screen width by half of it, rounded down; a 720 px screen gives 720 by
        // 360.
        imageHeight = imageWidth / 2;
    }

    public void bind(SubmitOrderBean bean) {
        if (bean != null) {
            ImageLoader.loadImage(imageView.getContext(), imageView, bean.getImg(), imageWidth, imageHeight);
            titleView.setText(bean.getTitle());
            placeView.setText(bean.getPlace());
            // The market price is prefixed with ¥ and struck through as the reference price.
            marketPriceView.setText("¥" + bean.getOptions().marketPrice);
            AppUtils.addStrikeThrough(marketPriceView);
            bindPrice(bean);
        }
    }

    private void bindPrice(SubmitOrderBean bean) {
        // 参与优惠时显示优惠价
        if (bean.getIsDiscount().equals("1")) {
            // Follows the same discount rule as showPriceForMethod in SubmitOrderActivity but
            // ignores the pay method, so the header keeps showing the discount price even when
            // deposit is chosen.
            discountPriceView.setText("¥" + bean.getOptions().discountPrice);
        }else {
            discountPriceView.setText("¥" + bean.getOptions().price);
        }
    }
}
