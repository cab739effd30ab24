/*
 * Backs a photo picker grid of up to nine cells. Selected image paths fill the cells in order, and
 * while fewer than nine are chosen, one extra trailing cell shows an add icon. Photos arrive
 * through addPhotos or addPhoto and leave through removePhoto, which PhotoDeleteListener calls
 * from each cell's delete button. Every change calls notifyDataSetChanged so the grid rebuilds.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PostPhotoPickAdapter extends BaseAdapter {

	private List<String> photos;
	private Activity activity;
	private LayoutInflater inflater;
	private int photoSize;
	private FrameLayout.LayoutParams photoLayoutParams;

	@Override
	public Object getItem(int i) {
		return getPhoto(i);
	}

	public PostPhotoPickAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// Four square cells across the screen after 50dp of spacing, e.g. 1080 px minus 150 px
		// gives 930, then 232 px per cell.
		this.photoSize = (DisplayUtils.getScreenWidth(activity) - ((int) DisplayUtils.dp2px(activity, 50))) / 4;
		this.photoLayoutParams = new FrameLayout.LayoutParams(photoSize, photoSize);
	}

	public List<String> getPhotos() {
		return photos;
	}

	public void addPhotos(List<String> selected) {
		// When nothing is stored yet, the caller's list itself becomes the backing list, so later
		// adds and removes change that list. Otherwise new paths are appended, skipping ones
		// already present.
		if (CollectionUtils.isEmpty(photos)) {
			photos = selected;
		} else if (!CollectionUtils.isEmpty(selected)) {
			for (String photo : selected) {
				if (!photos.contains(photo)) {
					photos.add(photo);
				}
			}
		}
		notifyDataSetChanged();
	}

	public void addPhoto(String path) {
		if (photos == null) {
			photos = new ArrayList<>();
		}
		// Unlike addPhotos, this method makes no duplicate check.
		photos.add(path);
		notifyDataSetChanged();
	}

	public void removePhoto(int position) {
		photos.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives a single add cell. Fewer than nine photos give one more cell than
		// photos, e.g. 3 photos make 4 cells. Nine or more are capped at 9 cells with no add cell.
		int count = 9;
		if (photos == null) {
			count = 1;
		} else if (photos.size() < 9) {
			count = photos.size() + 1;
		}
		return count;
	}

	public String getPhoto(int position) {
		// Returns null for the trailing add cell and for any index past the list; getView uses
		// that null to draw the add icon.
		if (photos != null && position < photos.size()) {
			return photos.get(position);
		}
		return null;
	}

	public int getPhotoCount(){
		return photos == null ? 0 : photos.size();
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Inflates a new view on each call instead of reusing view, so the delete listener always
		// carries the current position.
		view = inflater.inflate(R.layout.item_photo_pick_grid, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		View deleteView = view.findViewById(R.id.delete);
		deleteView.setOnClickListener(new PhotoDeleteListener(this, position));
		imageView.setLayoutParams(photoLayoutParams);

		String photo = getPhoto(position);
		if (photo == null) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageView.setImageResource(R.drawable.ic_add_image);
			imageView.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
			deleteView.setVisibility(View.GONE);
		} else {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.displayLocalImage(activity, imageView, photo, photoSize, photoSize);
			deleteView.setVisibility(View.VISIBLE);
		}
		return view;
	}


}
