/*
 * Binds collected shop items to list rows. Each row has an image half the screen width high, a
 * title, a name, a struck-through market price and a formatted price. Sizes are computed once in
 * the constructor from the screen width and reused for every row, and rows are recycled through a
 * view holder stored in each view's tag.
 */
package com.prinevio.xzy.ui.person.collect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.HWRadioImageView;

public class GoodsCollectAdapter extends BaseListAdapter<ShopBean> {

    /**
     * Image size in pixels is the full screen width by half of it, for example 1080 × 540.
     */
    private int screenWidth, itemHeight;
    private LinearLayout.LayoutParams imageLayoutParams;
    private int itemMargin;

    public GoodsCollectAdapter(Activity context) {
        super(context);
        screenWidth = DisplayUtils.getScreenWidth(context);
        itemHeight = screenWidth / 2;
        // One shared params object is set on every row's image, so changing it resizes all images
        // at once.
        imageLayoutParams = new LinearLayout.LayoutParams(screenWidth, itemHeight);
        // A 10 dp gap goes above every row except the first.
        itemMargin = (int) DisplayUtils.dp2px(context, 10);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder = null;
        // A new row looks up its child views once and keeps them in a holder; a recycled row gets
        // the holder back from its tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_collect_goods, null);
            holder = new GoodsViewHolder();
            holder.layout = convertView.findViewById(R.id.layout);
            holder.image = (HWRadioImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
            holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
            holder.discount = (TextView) convertView.findViewById(R.id.discount);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
        // The first row sits flush against the top of the list and later rows get the gap. The
        // margin is set on every bind because a recycled view keeps its previous margin.
        if (position == 0) {
            params.topMargin = 0;
        } else {
            params.topMargin = itemMargin;
        }
        holder.layout.setLayoutParams(params);

        holder.image.setLayoutParams(imageLayoutParams);

        ShopBean shop = getItem(position);
        // A null item leaves the text and image of a recycled view as they were.
        if (shop != null) {
            // The image is requested at the same size it is displayed at.
            ImageLoader.display(getActivity(), holder.image, shop.img, screenWidth, itemHeight);
            holder.title.setText(shop.title);
            holder.hospitalName.setText(shop.name);
            AppUtils.setStrikeThrough(holder.originalPrice);
            holder.originalPrice.setText(shop.marketPrice);
            AppUtils.setPriceText(holder.discount, shop.price);
        }
        return convertView;
    }

    private class GoodsViewHolder {
        View layout;
        HWRadioImageView image;
        TextView title;
        TextView hospitalName;
        TextView originalPrice;
        TextView discount;
    }

}
