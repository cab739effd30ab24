/*
 * Holds the image, title and price views of the confirm-order header and fills them from a
 * ConfirmOrderBean; bind does nothing for a null bean.
 */
package com.prinevio.xzy.ui.shop.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ConfirmOrderBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class OrderHeaderHolder {

    private ImageView imageView;
    private TextView titleView;
    private TextView priceView;

    private int imageWidth;
    private int imageHeight;

    public OrderHeaderHolder(View view) {
        imageView = (ImageView) view.findViewById(R.id.img_pay_order_header);
        titleView = (TextView) view.findViewById(R.id.txt_order_name);

        priceView = (TextView) view.findViewById(R.id.txt_cur_price);

        imageWidth = DisplayUtils.getScreenWidth(imageView.getContext());
        // The image is requested at screen width by half of it, rounded down: a 1080 px screen
        // gives 1080 by 540, a 1081 px one 1081 by 540.
        imageHeight = imageWidth / 2;
    }

    public void bind(ConfirmOrderBean bean) {
        if (bean != null) {
            ImageLoader.loadImage(imageView.getContext(), imageView, bean.getImg(), imageWidth, imageHeight);
            AppUtils.setPriceText(priceView, bean.getPrice());
            titleView.setText(bean.getTitle());
        }
    }
}
