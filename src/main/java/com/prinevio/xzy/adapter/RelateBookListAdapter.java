/*
 * Binds DiaryBookBean rows: a cover image loaded at a fixed size, the label name, and three counts
 * rendered as HTML with the number in a highlight colour. The image size is computed once in the
 * constructor, and each bind resets the divider for recycled views.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class RelateBookListAdapter extends BaseListAdapter<DiaryBookBean> {

	private int imageSize;
	
	public RelateBookListAdapter(Activity activity) {
		super(activity);

		// dp2px of 62.5, passed as both width and height to ImageLoader.loadImage.
		imageSize = (int) DisplayUtils.dp2px(activity, 62.5f);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiaryBookViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_relate_book_list, null);
			holder = new DiaryBookViewHolder();
			holder.avatar = (RecycleImageView) convertView.findViewById(R.id.avater);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.postCount = (TextView) convertView.findViewById(R.id.number);
			
			holder.viewCount = (TextView) convertView.findViewById(R.id.look_num);
			holder.likeCount = (TextView) convertView.findViewById(R.id.like_num);
			
			holder.divider = convertView.findViewById(R.id.divider);
			
			convertView.setTag(holder);
		} else {
			holder = (DiaryBookViewHolder) convertView.getTag();
		}
		
		// Only the last row hides its divider; INVISIBLE keeps the divider's space, unlike GONE.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		DiaryBookBean bean = getItem(position);
		if (bean != null) {
			ImageLoader.loadImage(getActivity(), holder.avatar, bean.img, imageSize, imageSize);
			
			holder.title.setText(bean.label_name);

			setPostCountText(holder.postCount, bean.acount);
			
			setLikeCountText(holder.likeCount, bean.zan);
			
			setViewCountText(holder.viewCount, bean.view);
		}
		
		return convertView;
	}
	
	private void setPostCountText(TextView view, String count) {
		// The count goes into the markup unchanged, so a null count shows as the text null; e.g.
		// count "12" shows 共12篇帖子 with 12 in #ff4c6a.
		view.setText(Html.fromHtml("共<font color=\"#ff4c6a\">" + count + "</font>篇帖子"));
	}

	private void setLikeCountText(TextView view, String count) {
		// Same pattern as setPostCountText, with only the 个赞 suffix.
		view.setText(Html.fromHtml("<font color=\"#ff4c6a\">" + count + "</font>个赞"));
	}

	private void setViewCountText(TextView view, String count) {
		view.setText(Html.fromHtml("<font color=\"#ff4c6a\">" + count + "</font>个浏览"));
	}
	
	private class DiaryBookViewHolder {
		RecycleImageView avatar;
		TextView title;
		
		TextView postCount;
		TextView viewCount;
		TextView likeCount;
		
		View divider;
	}
}
