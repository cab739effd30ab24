/*
 * Builds the picker grid's cells from a list of image paths. Each cell is a square a third of the
 * screen width wide, loads its picture at that size and ticks the cell when its path is in the
 * selected list. This adapter only reads that list.
 */
package com.prinevio.xzy.ui.pick;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Square thumbnails, three to a row; selected pictures show a tick.
 */
class PickImageAdapter extends BaseListAdapter<String> {
    /** Selected paths in the order they were chosen */
    final List<String> selected = new ArrayList<>();
    private final int cellSize;

    PickImageAdapter(Activity activity) {
        super(activity);
        // Integer division, computed once: a 1080 px wide screen gives 360 px cells, and so does a
        // 1081 px one.
        cellSize = DisplayUtils.getScreenWidth(activity) / 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pick_image, parent, false);
            // The square size is set only on a freshly inflated cell; recycled cells keep it.
            convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_pick_image);
        View check = convertView.findViewById(R.id.iv_pick_check);
        String path = getItem(position);
        ImageLoader.loadLocalImage(getActivity(), image, path, cellSize, cellSize);
        // A recycled cell may have shown another path, so both the picture and the tick are reset
        // on every bind; contains() scans the whole selection.
        check.setSelected(selected.contains(path));
        // The cast needs the adapter's activity to be a MultiImageSelectorActivity. In single mode
        // the tick is hidden entirely.
        check.setVisibility(((MultiImageSelectorActivity) getActivity()).singleMode ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
