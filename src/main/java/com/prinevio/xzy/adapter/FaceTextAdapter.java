/*
 * Shows each emoji item as an image. The drawable is found by resource name, taken from the item's
 * text with its first character dropped, and looked up in the app's own package.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.EmojiData;

public class FaceTextAdapter extends BaseListAdapter<EmojiData.EmojiItem> {

	public FaceTextAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		FaceViewHolder holder;
		if (v == null) {
			v = getInflater().inflate(R.layout.item_face_text,
					null);
			holder = new FaceViewHolder();
			holder.faceImage = (ImageView) v.findViewById(R.id.v_face_text);
			v.setTag(holder);
		} else {
			holder = (FaceViewHolder) v.getTag();
		}
		EmojiData.EmojiItem item = getItem(position);
		String name = item.text;
		String drawableName = name.substring(1); // 去掉首字符后即为 drawable 名
		// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
		// Resources.NotFoundException, so each item's text must match an existing drawable.
		int resID = getActivity().getResources().getIdentifier(drawableName, "drawable",
				getActivity().getPackageName());
		Drawable drawable = getActivity().getResources().getDrawable(resID);
		holder.faceImage.setImageDrawable(drawable);
		return v;
	}

	class FaceViewHolder {
		ImageView faceImage;
	}
}
