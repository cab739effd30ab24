/*
 * Backs a grid for picking up to three photos, stored as paths. With fewer than three paths there
 * is one extra cell at the end. getPhoto returns null for that cell, and getView shows it as an
 * add icon with the delete button hidden. Photo cells show a delete button whose
 * PhotoDeleteClickListener calls removePhoto. The adapter keeps the caller's list itself rather
 * than a copy, and addPhoto and removePhoto change that list in place.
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
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<String> photoPaths;
    private int photoSize;

    @Override
    public Object getItem(int i) {
        // Returns the path at i, or null for the trailing add cell.
        return getPhoto(i);
    }

    private FrameLayout.LayoutParams itemParams;

    public PhotoPickAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        photoSize = (int) DisplayUtils.dpToPx(activity, 72f);
        // Cells are 72dp squares with a 10dp left margin. One params instance is shared by every
        // cell.
        itemParams = new FrameLayout.LayoutParams(photoSize, photoSize);
        itemParams.leftMargin = (int) DisplayUtils.dpToPx(activity, 10f);
    }

    public List<String> getPhotoPaths() {
        return photoPaths;
    }

    /**
     * Redraws with notifyDataSetChanged. replacePhotoPaths signals notifyDataSetInvalidated
     * instead, which AdapterView treats as the old data no longer being valid.
     */
    public void setPhotoPaths(List<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    public void replacePhotoPaths(List<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetInvalidated();
    }

    public void addPhoto(String path) {
        // The list is created on the first add when none has been set.
        if (photoPaths == null) {
            photoPaths = new ArrayList<String>();
        }
        photoPaths.add(path);
        notifyDataSetChanged();
    }

    /**
     * position must index an existing path. The grid only reaches this through the delete button,
     * which is visible on photo cells only.
     */
    public void removePhoto(int position) {
        photoPaths.remove(position);
        notifyDataSetChanged();
    }

    // 最多 3 格，未满时多出一格用于添加图片
    @Override
    public int getCount() {
        // Examples: no list gives 1 cell (add only); 2 paths give 3 cells, the last being add; 3
        // paths give 3 cells and no add. addPhoto does not stop at three, so extra paths are kept
        // but only three cells show.
        if (photoPaths == null) {
            return 1;
        } else if (photoPaths.size() < 3) {
            return photoPaths.size() + 1;
        } else {
            return 3;
        }
    }

    public int getPhotoCount() {
        return photoPaths == null ? 0 : photoPaths.size();
    }

    public String getPhoto(int position) {
        // Any position at or past the end returns null, which getView treats as the add cell.
        if (photoPaths == null || position >= photoPaths.size()) {
            return null;
        }
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // A fresh view is inflated on every call and the recycled view is ignored, so no image,
        // listener or visibility carries over from another cell.
        v = inflater.inflate(R.layout.item_photo_pick_grid, null);
        RecycleImageView image = (RecycleImageView) v.findViewById(R.id.image);
        View delete = v.findViewById(R.id.delete);
        // Attached to every cell, the add cell included, where the button is then hidden.
        delete.setOnClickListener(new PhotoDeleteClickListener(PhotoPickAdapter.this,position));
        image.setLayoutParams(itemParams);
        String path = getPhoto(position);
        if (path == null) {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(R.drawable.ic_add_image);
            // Only the add cell sets a white background; photo cells keep the layout's background.
            image.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
            delete.setVisibility(View.GONE);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.getLayoutParams();
            // Local images are decoded at the 72dp cell size on both sides.
            ImageLoader.loadLocalImage(activity, image, path, photoSize, photoSize);
            delete.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
