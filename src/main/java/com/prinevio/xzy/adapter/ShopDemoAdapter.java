/*
 * Fills a product list with eight placeholder rows. getCount always reports 8, and getView gives
 * every row the default banner image, fixed title and hospital text and fixed prices, whatever
 * items the adapter holds.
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
import com.hyphenate.easeui.widget.RecycleImageView;

/**
 * 商品列表示例，固定显示 8 条示例数据
 */
public class ShopDemoAdapter extends BaseListAdapter<ShopBean> {
    private int itemWidth;
    private int itemHeight;
    private LinearLayout.LayoutParams itemParams;

    public ShopDemoAdapter(Activity activity) {
        super(activity);
        // The image box is the full screen width and half as high, so a 1080 px screen gives 1080
        // by 540.
        itemWidth = DisplayUtils.getScreenWidth(activity);
        itemHeight = itemWidth / 2;
        itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    }

    /**
     * Fixed at eight, independent of how many items the base adapter stores.
     */
    @Override
    public int getCount() {
        return 8;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopBean shop = this.getItem(position);
        ShopDemoHolder holder;

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_shop_list, null);
            holder = new ShopDemoHolder();
            holder.image = (RecycleImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
            holder.discountPrice = (TextView) convertView.findViewById(R.id.discount);
            convertView.setTag(holder);
        } else {
            holder = (ShopDemoHolder) convertView.getTag();
        }
        // Every row gets the same drawable resource, and nothing is loaded from the network.
        holder.image.setImageDrawable(convertView.getContext().getResources().getDrawable(R.drawable.bg_default_banner));
        holder.title.setText("标题");
        holder.hospitalName.setText("医院名称");
        // The original price is plain "3680" and the discounted one carries a ¥ sign.
        // styleOriginalPrice runs after both texts are set.
        holder.originalPrice.setText("3680");
        holder.discountPrice.setText("¥999");
        AppUtils.styleOriginalPrice(holder.originalPrice);

        return convertView;
    }

    private class ShopDemoHolder {
        RecycleImageView image;
        TextView title;
        TextView hospitalName;
        TextView originalPrice;
        TextView discountPrice;
    }
}
