/*
 * Binds TagBean items into a horizontal tag list. Each row shows the tag name, and only the first
 * row shows the icon view. Tapping a name opens CircleActivity for that tag's label_id through
 * TagCircleClickListener, which is created again on each bind for the tag now shown.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;

public class TagAdapter extends BaseListAdapter<TagBean> {

    public TagAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        TagViewHolder h;
        if (v == null) {
            v = getInflater().inflate(R.layout.item_horizontal_tag_list, null);
            h = new TagViewHolder();
            h.iconView = v.findViewById(R.id.icon);
            h.nameText = (TextView) v.findViewById(R.id.text);
            v.setTag(h);
        } else {
            h = (TagViewHolder) v.getTag();
        }

        TagBean item = getItem(position);
        if (item != null) {
            // Both branches set visibility, because a recycled row may have been the first row
            // before.
            if (position == 0) {
                h.iconView.setVisibility(View.VISIBLE);
            } else {
                h.iconView.setVisibility(View.GONE);
            }
            h.nameText.setText(item.name);
            h.nameText.setOnClickListener(new TagCircleClickListener(TagAdapter.this, item));
        }
        return v;
    }

    private class TagViewHolder {
        View iconView;
        TextView nameText;
    }
}
