/*
 * Renders a list of diary books, each row showing a thumbnail, a title, and post, view and like
 * counts, with an optional lock status control. When built with showStatus set, each row's status
 * button gets a StatusClickListener carrying its position. That listener forwards to the
 * OnStatusClickListener registered through setStatusListener. The host can then call setItemStatus
 * to change the stored status and redraw.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class DiaryBookAdapter extends BaseListAdapter<DiaryBookBean> {


	/**
	 * Fixed at construction; when false, the status button and icon are hidden on every bind.
	 */
	private boolean showStatus = false;
	private int avatarSize;
	OnStatusClickListener listener;

	public DiaryBookAdapter(Activity activity, boolean showStatus) {
		super(activity);
		this.showStatus = showStatus;
		// Thumbnail edge in pixels, 90dp converted once, e.g. 270 px if dp2px applies a density of
		// 3. It is used as both the width and the height of the requested image.
		this.avatarSize = (int) DisplayUtils.dp2px(activity, 90);
	}

	/**
	 * Stores "1" for unlocked and "2" for locked on the item at position, which must be a valid
	 * index into the items. It then redraws so getView shows the new icon.
	 */
	public void setItemStatus(int position, boolean unlocked) {
		if (unlocked) {
			getItems().get(position).status = "1";
		} else {
			getItems().get(position).status = "2";
		}
		notifyDataSetChanged();
	}

	public void setStatusListener(OnStatusClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_my_book_list, null);
			holder = new ViewHolder();
			holder.avatar = (RecycleImageView) convertView.findViewById(R.id.avater);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.number = (TextView) convertView.findViewById(R.id.number);
			holder.lookNum = (TextView) convertView.findViewById(R.id.look_num);
			holder.likeNum = (TextView) convertView.findViewById(R.id.like_num);
			holder.divider = convertView.findViewById(R.id.divider);
			holder.setStatusView = convertView.findViewById(R.id.iv_set_status);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the last row hides its divider; INVISIBLE keeps the row's height unchanged.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		if (showStatus) {
			// A new listener is attached on each bind, so a recycled row reports its current
			// position rather than the one it first showed.
			holder.setStatusView.setOnClickListener(new StatusClickListener(this, position));
		} else {
			holder.setStatusView.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.GONE);
		}

		DiaryBookBean bean = getItem(position);
		if (bean != null) {
			ImageLoader.displayThumbnail(getActivity(), holder.avatar, bean.img, avatarSize, avatarSize);
			holder.title.setText(bean.label_name);
			holder.number.setText("共发布" + bean.acount + "篇帖子");
			holder.lookNum.setText("已有" + bean.view + "个浏览");
			holder.likeNum.setText("获得" + bean.zan + "个赞");

			if (showStatus) {
				// Only status "1" shows the unlocked icon; null, "2" or any other value shows the
				// lock.
				if (bean.status != null && TextUtils.equals("1", bean.status)) {
					holder.statusIcon.setImageResource(R.drawable.ic_unlock);
				} else {
					holder.statusIcon.setImageResource(R.drawable.ic_lock);
				}
			}
		}
		return convertView;
	}


	public interface OnStatusClickListener{
		void onStatusClick(int postion);
	}

	private class ViewHolder {
		RecycleImageView avatar;
		TextView title;
		TextView number;
		TextView lookNum;
		TextView likeNum;
		View divider;
		View setStatusView;
		ImageView statusIcon;
	}
}
