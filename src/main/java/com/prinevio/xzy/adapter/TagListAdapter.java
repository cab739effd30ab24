/*
 * Shows tag names as single-text rows. A row and its TagHolder are inflated once, and on reuse
 * only the text is replaced.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * 标签列表
 */
public class TagListAdapter extends BaseListAdapter<String> {

    public TagListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_tag_list, null);
            holder = new TagHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (TagHolder) convertView.getTag();
        }

        // The text is set on every bind so a recycled row never keeps an earlier tag.
        holder.text.setText(this.getItem(position));

        return convertView;
    }

    private class TagHolder {
        TextView text;
    }

}
