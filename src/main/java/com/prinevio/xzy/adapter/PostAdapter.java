/*
 * Binds PostBean rows of a feed list: author name and avatar, a follow label styled by follow
 * status, content text, a flow of tag views, a photo grid, and view, comment and like counts.
 * Sizes are computed with DisplayUtils once in the constructor and reused on every bind. Views are
 * recycled through a holder, so each bind resets the margin, tags and visibility it changes.
 * Clicks go to small listener classes holding this adapter and the post; two report to the
 * SelectionCallback given to setListener, and the avatar one calls AppUtils.openUserPage.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.callback.SelectionCallback;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.MyGridView;
import com.hyphenate.easeui.widget.CircleImageView;

public class PostAdapter extends BaseListAdapter<PostBean> {

	Context context;
	/** 为false时第一个item不设顶部间距 **/
	private boolean hideFirstMargin = false;
	private int photoWidth = 0, itemMargin = 0, tagSpacing = 0, avatarSize = 0;
	
	public PostAdapter(Activity context) {
		super(context);
		this.context = context;
		
		// Width of one photo cell: the screen width less dp2px(40), split into three; e.g. a 1080
		// screen with dp2px(40) = 120 gives (1080 - 120) / 3 = 320.
		photoWidth = (DisplayUtils.getScreenWidth(context) - (int) DisplayUtils
				.dp2px(context, 40)) / 3;
		itemMargin = (int) DisplayUtils.dp2px(this.context, 10);
		tagSpacing = (int) DisplayUtils.dp2px(this.context, 5);
		avatarSize = (int) DisplayUtils.dp2px(this.context, 35);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_post_list, null, false);
			holder = new PostViewHolder();
			holder.layout = convertView.findViewById(R.id.layout);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.userImage = (CircleImageView) convertView.findViewById(R.id.user_image);
			// focus and focusLabel are both looked up by R.id.fouce, so they are the same view;
			// the listener set on focus below lands on the label.
			holder.focus = convertView.findViewById(R.id.fouce);
			holder.photos = (MyGridView) convertView.findViewById(R.id.photos);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.tags = (FlowLayout) convertView.findViewById(R.id.tags);
			holder.lookNum = (TextView) convertView.findViewById(R.id.look_num);
			holder.likeNum = (TextView) convertView.findViewById(R.id.like_num);
			holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
			holder.focusLabel = (TextView) convertView.findViewById(R.id.fouce);
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}
		
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
		// Both branches set the margin because a recycled view keeps the margin of the row it last
		// showed.
		if (!hideFirstMargin && position == 0) {
			layoutParams.topMargin = 0;
		} else {
			layoutParams.topMargin = itemMargin;
		}
		
		holder.layout.setLayoutParams(layoutParams);
		
		PostBean bean = getItem(position);
		if (bean != null) {
			// Status 0 hides the label, 2 shows the followed style and reports user id and
			// nickname on click, and any other value shows the follow style with
			// PostAttentionClickListener. With 0 the label keeps its old listener but is hidden.
			int relation = AppUtils.getFollowStatus(bean.user_id);
			if (relation == 0) {
				holder.focusLabel.setVisibility(View.GONE);
			} else if (relation == 2) {
				holder.focusLabel.setVisibility(View.VISIBLE);
				AppUtils.setFollowedStyle(holder.focusLabel);

				holder.focusLabel.setOnClickListener(new PostUserClickListener(this, bean));
			} else {
				holder.focusLabel.setVisibility(View.VISIBLE);
				AppUtils.setFollowStyle(holder.focusLabel);
				holder.focus.setOnClickListener(new PostAttentionClickListener(this, bean));
			}
			holder.userName.setText(bean.nickname);
			ImageLoader.loadAvatar(getActivity(), holder.userImage, bean.head_img, avatarSize, avatarSize);
			
			holder.title.setText(bean.content);
			// Cleared first because a recycled row still holds the previous post's tag views.
			holder.tags.removeAllViews();
			holder.tags.setHorizontalSpacing(tagSpacing);
			holder.tags.setVerticalSpacing(tagSpacing);
			if (!CollectionUtils.isEmpty(bean.label)) {
				for (TagBean tag : bean.label) {
					AppUtils.addTagView(getActivity(), holder.tags, tag.name, tag.label_id);
				}
			}
			holder.userImage.setOnClickListener(new PostNicknameClickListener(this, bean));
			// A null or empty image list hides the grid; otherwise a new PhotoGridAdapter, given
			// photoWidth for both sizes, is built on each bind.
			if (CollectionUtils.isEmpty(bean.img)) {
				holder.photos.setVisibility(View.GONE);
			} else {
				holder.photos.setPressed(false);
				holder.photos.setClickable(false);
				holder.photos.setEnabled(false);
				holder.photos.setVisibility(View.VISIBLE);
				PhotoGridAdapter adapter = new PhotoGridAdapter(getActivity(), photoWidth, photoWidth);
				adapter.setItems(bean.img);
				holder.photos.setAdapter(adapter);
			}

			holder.lookNum.setText(bean.view);
			holder.commentNum.setText(bean.comment);
			holder.likeNum.setText(bean.zan);
		}
		
		return convertView;
	}
	
	private class PostViewHolder {
		View layout;
		TextView userName;
		CircleImageView userImage;
		View focus;
		MyGridView photos;
		TextView title;
		FlowLayout tags;
		TextView lookNum;
		TextView likeNum;
		TextView commentNum;
		TextView focusLabel;
	}
	
	/**
	 * Read by PostUserClickListener and PostAttentionClickListener; while null the first does
	 * nothing and the second only sends its MobclickAgent event.
	 */
	SelectionCallback listener;
	public void setListener(SelectionCallback listener) {
		this.listener = listener;
	}

}
