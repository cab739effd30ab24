/*
 * Binds ShopBean items into a discount list. Each row shows a rounded image, a title, the current
 * price, the market price with a strike-through, and a description. The image loader receives the
 * row's tag view along with the image.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.RoundImageView;

public class DiscountLimitAdapter extends BaseListAdapter<ShopBean> {

    private int imageSize;

    public DiscountLimitAdapter(Activity activity) {
        super(activity);
        // Images are requested as a 90dp square, the same size for width and height.
        imageSize = (int) DisplayUtils.dpToPx(activity, 90f);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        DiscountViewHolder h;
        if (v == null) {
            v = getInflater().inflate(R.layout.item_discount_limit_list, null);
            h = new DiscountViewHolder();
            h.image = (RoundImageView) v.findViewById(R.id.image);
            h.tagView = v.findViewById(R.id.tag);
            h.titleText = (TextView) v.findViewById(R.id.title);
            h.discountText = (TextView) v.findViewById(R.id.discount);
            h.originalPriceText = (TextView) v.findViewById(R.id.orignal);
            h.descText = (TextView) v.findViewById(R.id.desc);
            v.setTag(h);
        } else {
            h = (DiscountViewHolder) v.getTag();
        }
        ShopBean item = getItem(position);
        if (item != null) {
            // Loads item.img at imageSize on both sides and passes tagView to the loader together
            // with the target image view.
            ImageLoader.loadImageWithTag(getActivity(), h.image, item.img, imageSize, imageSize, h.tagView);
            h.titleText.setText(item.title);
            // Both prices are formatted through AppUtils.setPrice: price goes to the discount
            // text, marketPrice to the original-price text.
            AppUtils.setPrice(h.discountText, item.price);
            AppUtils.setPrice(h.originalPriceText, item.marketPrice);
            // Strike-through is added to the paint's other flags, so anti-aliasing stays. It is
            // applied on every bind to the same view.
            h.originalPriceText.getPaint().setFlags(h.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The description text shows item.name, while the title shows item.title.
            h.descText.setText(item.name);
        }
        return v;
    }

    private class DiscountViewHolder {
        RoundImageView image;
        View tagView;
        TextView titleText;
        TextView discountText;
        TextView originalPriceText;
        TextView descText;
    }
}
