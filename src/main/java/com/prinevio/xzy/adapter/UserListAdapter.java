/*
 * Binds user rows that show a round avatar, a nickname and a description line. The description is
 * built from province, city and level as HTML so that the level value can be colored.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

public class UserListAdapter extends BaseListAdapter<UserInforBean> {
	private int avatarSize;
	
	public UserListAdapter(Activity activity) {
		super(activity);
		// Avatar target size in pixels from 35 dp, used for both width and height.
		avatarSize = (int) DisplayUtils.dpToPx(activity, 35);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_user_list, null);
			holder = new ViewHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.image);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.name);
			holder.descView = (TextView) convertView.findViewById(R.id.desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		UserInforBean data = getItem(position);
		if (data != null) {
			ImageLoader.loadAvatar(getActivity(), holder.avatar, data.head_img, avatarSize, avatarSize);
			holder.nicknameView.setText(data.nickname);
			String locaStr = buildLocationText(data.province, data.city, data.level);
			holder.descView.setText(Html.fromHtml(locaStr));
		}

		return convertView;
	}
	
	/**
	 * Joins the non-empty parts in order: the province, then the city with nothing between them,
	 * then a comma and a level label with the level inside a font tag. For example, province P,
	 * city C and level 5 give PC, followed by the label around 5. With only city C and no level
	 * the result is C, and with nothing it is an empty string.
	 */
	private String buildLocationText(String province, String city, String level) {
		StringBuilder builder = new StringBuilder();
		
		if(!CollectionUtils.isEmpty(province)) {
			builder.append(province);
		}
		
		if(!CollectionUtils.isEmpty(city)) {
			if(builder.length() > 0) {
				builder.append("");
				builder.append(city);
			} else {
				builder.append(city);
			}
		}
		
		if(!CollectionUtils.isEmpty(level)) {
			if(builder.length() > 0) {
				builder.append(",");
			}
			
			builder.append("等级:<font color=\"#ff4c6a\">" + level + "</font>级");
		}
		
		LogUtils.log("text:" + builder.toString());
		
		return builder.toString();
	}

	private class ViewHolder {
		CircleImageView avatar;
		TextView nicknameView;
		TextView descView;
	}
}
