/*
 * Binds CommentBean replies showing sender nickname, recipient nickname and content. Each bind
 * also sets the bottom margin and divider so that only the final row gets extra spacing and no
 * divider.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.EmoticonsTextView;

public class ReplyAdapter extends BaseListAdapter<CommentBean> {
	private int bottomSpacing = 0;

	public ReplyAdapter(Activity activity) {
		super(activity);

		// Bottom margin for the last row, from dp2px(10), computed once.
		bottomSpacing = (int) DisplayUtils.dp2px(activity, 10);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_reply_list, null);
			holder = new ReplyViewHolder();
			holder.layout = convertView.findViewById(R.id.layout);
			holder.toName = (TextView) convertView.findViewById(R.id.to_name);
			holder.fromName = (TextView) convertView.findViewById(R.id.from_name);
			holder.content = (EmoticonsTextView) convertView.findViewById(R.id.content);
			holder.divider = convertView.findViewById(R.id.divider);

			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		// The cast requires the layout view's params to be LinearLayout.LayoutParams; any other
		// type throws ClassCastException.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
		// getCount is read on each bind, so with 3 replies only position 2 gets bottomSpacing and
		// hides its divider; both branches reset because views are recycled.
		if (position == getCount() - 1) {
			layoutParams.bottomMargin = bottomSpacing;
			holder.divider.setVisibility(View.GONE);
		} else {
			layoutParams.bottomMargin = 0;
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		holder.layout.setLayoutParams(layoutParams);
		
		CommentBean bean = getItem(position);
		if (bean != null) {
			holder.fromName.setText(bean.nickname);
			holder.toName.setText(bean.to_nickname);
			
			holder.content.setText(bean.content);
		}

		return convertView;
	}

	private class ReplyViewHolder {
		private View layout;
		private TextView toName;
		private TextView fromName;
		private EmoticonsTextView content;
		private View divider;
	}
}
