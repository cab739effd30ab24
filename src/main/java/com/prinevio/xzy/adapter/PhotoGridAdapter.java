/*
 * Shows a list of image paths as fixed-size thumbnails; tapping one opens the full-size viewer
 * through PhotoClickListener.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class PhotoGridAdapter extends BaseListAdapter<String> {

	private FrameLayout.LayoutParams layoutParams;
	private int width;
	private int height;

	public PhotoGridAdapter(Activity activity, int width, int height) {
		super(activity);
		this.width = width;
		this.height = height;
		// The caller's width and height go into one layout params object that every cell shares.
		this.layoutParams = new FrameLayout.LayoutParams(width, height);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so each cell gets its
		// own listener with its current position.
		View view = getInflater().inflate(R.layout.item_photo_pick_grid, null);
		RecycleImageView imageView = (RecycleImageView) view.findViewById(R.id.image);
		imageView.setLayoutParams(layoutParams);
		imageView.setOnClickListener(new PhotoClickListener(this, position));

		ImageLoader.displayThumbnail(getActivity(), imageView, getItem(position), width, height);
		return view;
	}
}
