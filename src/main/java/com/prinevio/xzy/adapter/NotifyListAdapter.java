/*
 * Renders notification rows that each show a full-width product image, a title, a status text and
 * a price formatted by AppUtils.setPrice. Image sizes are computed once in the constructor, and
 * the same layout params object is applied to every row's image.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class NotifyListAdapter extends BaseListAdapter<NotifyBean> {


	private int imageWidth;
	private int imageHeight;
	private LinearLayout.LayoutParams imageLayoutParams;

	public NotifyListAdapter(Activity activity) {
		super(activity);
		// The image is as wide as the screen and half as tall, e.g. 1080 by 540 px, and that same
		// size is requested from ImageLoader.
		this.imageWidth = DisplayUtils.getScreenWidth(activity);
		this.imageHeight = imageWidth / 2;
		this.imageLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read without a null check, so every position must hold a bean.
		NotifyBean bean = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_notify_list, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.status = (TextView) convertView.findViewById(R.id.stutas);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.image.setLayoutParams(imageLayoutParams);

		ImageLoader.displayImage(getActivity(), holder.image, bean.shopImg, imageWidth, imageHeight);
		holder.title.setText(bean.title);
		holder.status.setText(bean.status);
		AppUtils.setPrice(holder.price, bean.price);
		return convertView;
	}

	private class ViewHolder {
		ImageView image;
		TextView title;
		TextView status;
		TextView price;
	}
}
