/*
 * Binds BeautyClubBean rows that show a cover image, a title and content text. The image size is
 * computed once from the screen width and shared by every row. Each bind resets the row's top
 * margin so that recycled views match their new position.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class BeautyClubAdapter extends BaseListAdapter<BeautyClubBean> {
	private int topMargin;
	private int imageWidth;
	private int imageHeight;
	private LinearLayout.LayoutParams imageParams;
	private Context context;

	public BeautyClubAdapter(Activity activity) {
		super(activity);
		context = activity;
		topMargin = (int) DisplayUtils.dpToPx(context, 10);
		// The image width is the screen width minus 20 dp and the height is half of that, a 2:1
		// ratio; for example, 1080 px minus 60 px gives a 1020 by 510 box.
		imageWidth = DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 20);
		imageHeight = imageWidth / 2;
		imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_beauty_club_list, null);
			holder = new ViewHolder();
			holder.layout = convertView.findViewById(R.id.layout);
			holder.image = (RecycleImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The row container must sit in a LinearLayout, since its params are cast to
		// LinearLayout.LayoutParams.
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();

		// Only the first row has no top margin; every later row is pushed down by 10 dp to space
		// it from the row above.
		if (position == 0) {
			p.topMargin = 0;
		} else {
			p.topMargin = topMargin;
		}

		holder.layout.setLayoutParams(p);
		holder.image.setLayoutParams(imageParams);

		BeautyClubBean data = getItem(position);
		if (data != null) {
			ImageLoader.loadCover(getActivity(), holder.image, data.cover, imageWidth, imageHeight);
			holder.title.setText(data.title);
			holder.content.setText(data.content);
		}

		return convertView;
	}

	private class ViewHolder {
		View layout;
		RecycleImageView image;
		TextView title;
		TextView content;
	}
}
