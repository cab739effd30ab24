/*
 * Renders a user's posts as a timeline. Each row shows the post day, text, and view, comment and
 * like counts, and, when the post has images, a nested photo grid driven by its own
 * PhotoGridAdapter. The photo cell size is computed once from the screen width and shared by every
 * nested adapter.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.NumberUtils;
import com.prinevio.xzy.view.MyGridView;

import java.text.SimpleDateFormat;

public class PostListAdapter extends BaseListAdapter<PostBean> {
	/**
	 * Formats month and day only, e.g. 5 March becomes "03/05".
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
	private int photoSize;
	private int margin;

	public PostListAdapter(Activity activity) {
		super(activity);
		// Screen width minus 107.5dp of side space, split into three square cells. The cast
		// applies before the integer division, e.g. 1080 px minus 322.5 px gives 757, then 252 px
		// per cell.
		this.photoSize  = (int)(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 107.5f)) / 3;
		this.margin = (int) DisplayUtils.dp2px(activity, 10);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_my_post_list, null);
			holder = new ViewHolder();
			holder.topLine = convertView.findViewById(R.id.view_top);
			holder.day = (TextView) convertView.findViewById(R.id.day);
			holder.bottomLine = convertView.findViewById(R.id.view_bottom);
			holder.photoGrid = (MyGridView) convertView.findViewById(R.id.grid_photos);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.lookNum = (TextView) convertView.findViewById(R.id.look_num);
			holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
			holder.likeNum = (TextView) convertView.findViewById(R.id.like_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.bottomLine.getLayoutParams();
		// Only the last row gets a bottom margin under its bottom line. The others reset it to
		// zero because a recycled row keeps its old params.
		if (position == getCount() - 1) {
			layoutParams.bottomMargin = margin;
		} else {
			layoutParams.bottomMargin = 0;
		}
		holder.bottomLine.setLayoutParams(layoutParams);

		PostBean bean = getItem(position);
		if (bean != null) {
			// Appending "000" treats the creatdate digits as seconds and yields milliseconds, e.g.
			// "1500000000" becomes 1500000000000. System.currentTimeMillis() is passed as
			// parseLong's second argument.
			Long date = NumberUtils.parseLong(bean.creatdate + "000", System.currentTimeMillis());
			holder.day.setText(dateFormat.format(date));
			holder.content.setText(bean.content);
			holder.lookNum.setText(bean.view);
			holder.commentNum.setText(bean.comment);
			holder.likeNum.setText(bean.zan);
			holder.photoGrid.setPressed(false);
			holder.photoGrid.setClickable(false);
			holder.photoGrid.setEnabled(false);
			if (CollectionUtils.isEmpty(bean.img)) {
				holder.photoGrid.setVisibility(View.GONE);
			} else {
				holder.photoGrid.setVisibility(View.VISIBLE);
				// A new PhotoGridAdapter sized photoSize square is built on every bind, because a
				// recycled row's grid must show this post's images.
				PhotoGridAdapter photoAdapter = new PhotoGridAdapter(getActivity(), photoSize, photoSize);
				photoAdapter.setItems(bean.img);
				holder.photoGrid.setAdapter(photoAdapter);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		View topLine;
		TextView day;
		View bottomLine;
		MyGridView photoGrid;
		TextView content;
		TextView lookNum;
		TextView commentNum;
		TextView likeNum;
	}
}
