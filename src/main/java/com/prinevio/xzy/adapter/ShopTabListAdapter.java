/*
 * Binds products to rows with a full-width image, title, hospital name and two prices. getView
 * reuses a ShopItemHolder and resizes the image to the 2:1 box computed in the constructor. It
 * then loads the product image at that size and fills the texts from the ShopBean at the position.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

/**
 * 商品列表
 */
public class ShopTabListAdapter extends BaseListAdapter<ShopBean> {
    private int itemWidth;
    private int itemHeight;
    private LinearLayout.LayoutParams itemParams;

    public ShopTabListAdapter(Activity activity) {
        super(activity);
        // The image box is the full screen width and half as high, so a 1080 px screen gives 1080
        // by 540.
        itemWidth = DisplayUtils.getScreenWidth(activity);
        itemHeight = itemWidth / 2;
        itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopBean shop = this.getItem(position);
        ShopItemHolder holder;

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_shop_list, null);
            holder = new ShopItemHolder();
            holder.image = (RecycleImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
            holder.discountPrice = (TextView) convertView.findViewById(R.id.discount);
            convertView.setTag(holder);
        } else {
            holder = (ShopItemHolder) convertView.getTag();
        }
        // Styling runs on every bind, so new and recycled rows get the same original-price look.
        AppUtils.styleOriginalPrice(holder.originalPrice);

        holder.image.setLayoutParams(itemParams);
        ImageLoader.loadImage(convertView.getContext(), holder.image, shop.img, itemWidth, itemHeight);
        holder.title.setText(shop.title);
        holder.hospitalName.setText(shop.name);
        // The market price is written as it comes, while the current price goes through
        // AppUtils.setPrice.
        holder.originalPrice.setText(shop.marketPrice);
        AppUtils.setPrice(holder.discountPrice, shop.price);

        return convertView;
    }

    private class ShopItemHolder {
        RecycleImageView image;
        TextView title;
        TextView hospitalName;
        TextView originalPrice;
        TextView discountPrice;
    }
}
