/*
 * Binds product search results to rows with a wide photo, title, name, original price and
 * discounted price. The photo size is computed once in the constructor and applied to each row's
 * image view, and the same width and height are passed to the image load.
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
public class SearchShopListAdapter extends BaseListAdapter<ShopBean> {
    private int itemWidth;
    private int itemHeight;
    private LinearLayout.LayoutParams itemParams;

    public SearchShopListAdapter(Activity activity) {
        super(activity);
        // The photo is the screen width minus 20 dp wide and half that high. On a 1080 px screen
        // where 20 dp is 60 px, that gives 1020 by 510 px.
        itemWidth = DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 20f);
        itemHeight = itemWidth / 2;
        itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopItemHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_shop_list, null);
            holder = new ShopItemHolder();
            holder.photo = (RecycleImageView) convertView.findViewById(R.id.photo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
            holder.discountPrice = (TextView) convertView.findViewById(R.id.discount);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ShopItemHolder) convertView.getTag();
        }
        holder.photo.setLayoutParams(itemParams);
        // The original price is styled on every bind, before its text is set, so new and recycled
        // rows look the same.
        AppUtils.styleOriginalPrice(holder.originalPrice);

        final ShopBean bean = this.getItem(position);

        if (bean != null) {
            ImageLoader.loadImage(getActivity(), holder.photo, bean.img, itemWidth, itemHeight);
            holder.title.setText(bean.title);
            holder.desc.setText(bean.name);
            // Both prices go through AppUtils.setPrice: the market price into the original field
            // and the price into the discounted one.
            AppUtils.setPrice(holder.originalPrice, bean.marketPrice);
            AppUtils.setPrice(holder.discountPrice, bean.price);
        }
        return convertView;
    }

    private class ShopItemHolder {
        RecycleImageView photo;
        TextView title;
        TextView desc;
        TextView originalPrice;
        TextView discountPrice;
        View divider;
    }
}
