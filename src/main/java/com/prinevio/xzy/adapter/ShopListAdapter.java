/*
 * Renders shop items as list cards with a full-width, half-height image, title, hospital name,
 * struck-through market price and formatted sale price. Unlike the grid adapter, every card
 * including the first gets the 10dp top gap. A null item leaves the row's text and image
 * unchanged.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class ShopListAdapter extends BaseListAdapter<ShopBean> {

	private int imageWidth;
	private int imageHeight;
	private LinearLayout.LayoutParams imageLayoutParams;
	private int topMargin;

	public ShopListAdapter(Activity activity){
		super(activity);
		this.imageWidth = DisplayUtils.getScreenWidth(activity);
		// The image is screen-wide and half as tall, e.g. 1080 by 540 px, and one params object is
		// shared by all rows.
		this.imageHeight = imageWidth / 2;
		this.imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		this.topMargin = (int) DisplayUtils.dp2px(activity, 10);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_shop_list, null);
			holder = new ViewHolder();
			holder.layout = convertView.findViewById(R.id.layout);
			holder.image = (ImageView)convertView.findViewById(R.id.image);
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.hospitalName = (TextView)convertView.findViewById(R.id.hospital_name);
			holder.originalPrice = (TextView)convertView.findViewById(R.id.orignal);
			holder.discount = (TextView)convertView.findViewById(R.id.discount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
		// Applied to every position, so the first card also sits 10dp below the top of the list.
		layoutParams.topMargin = topMargin;
		holder.layout.setLayoutParams(layoutParams);

		AppUtils.setStrikeThrough(holder.originalPrice);
		holder.image.setLayoutParams(imageLayoutParams);

		ShopBean bean = getItem(position);
		// A null item still gets the margin and image size set above, but keeps whatever content
		// the recycled view last showed.
		if (bean != null){
			ImageLoader.displayImage(convertView.getContext(), holder.image, bean.img, imageWidth,imageHeight);
			holder.title.setText(bean.title);
			holder.hospitalName.setText(bean.name);
			holder.originalPrice.setText(bean.marketPrice);
			AppUtils.setPrice(holder.discount, bean.price);
		}
		return convertView;
	}

	private class ViewHolder{
		View layout;
		ImageView image;
		TextView title;
		TextView hospitalName;
		TextView originalPrice;
		TextView discount;
	}
}
