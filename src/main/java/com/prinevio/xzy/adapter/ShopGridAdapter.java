/*
 * Renders shop items as full-width cards with a half-height image, title, hospital name,
 * struck-through market price and formatted sale price. The first card has no top gap and every
 * later one is pushed down by 10dp. The image size computed in the constructor is shared by every
 * row.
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

public class ShopGridAdapter extends BaseListAdapter<ShopBean> {

	private int topMargin;
	private int imageWidth;
	private int imageHeight;
	private LinearLayout.LayoutParams imageLayoutParams;

	public ShopGridAdapter(Activity activity) {
		super(activity);
		this.topMargin = (int) DisplayUtils.dp2px(activity, 10);
		this.imageWidth = DisplayUtils.getScreenWidth(activity);
		this.imageHeight = imageWidth / 2;
		// The height uses imageWidth / 2, the same value stored in imageHeight, e.g. 1080 by 540
		// px.
		this.imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth / 2);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No null check is made, so each position must hold a bean.
		ShopBean bean = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_shop_list, null);
			holder = new ViewHolder();
			holder.layout = convertView.findViewById(R.id.layout);
			holder.image = (RecycleImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.hospitalName = (TextView) convertView.findViewById(R.id.hospital_name);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.orignal);
			holder.discount = (TextView) convertView.findViewById(R.id.discount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
		// The margin is reassigned on every bind because a recycled card keeps the margin it last
		// had.
		if (position == 0){
			layoutParams.topMargin = 0;
		}else {
			layoutParams.topMargin = topMargin;
		}
		holder.layout.setLayoutParams(layoutParams);

		// The strike-through is applied on every bind, whether the row is new or recycled.
		AppUtils.setStrikeThrough(holder.originalPrice);
		holder.image.setLayoutParams(this.imageLayoutParams);

		ImageLoader.displayImage(convertView.getContext(), holder.image, bean.img, imageWidth, imageHeight);
		holder.title.setText(bean.title);
		holder.hospitalName.setText(bean.name);
		holder.originalPrice.setText(bean.marketPrice);
		AppUtils.setPrice(holder.discount, bean.price);
		return convertView;
	}

	private class ViewHolder{
		View layout;
		RecycleImageView image;
		TextView title;
		TextView hospitalName;
		TextView originalPrice;
		TextView discount;
	}
}
