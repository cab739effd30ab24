/*
 * Keeps past search strings and shows each one as a grid item. addHistory puts a new string at the
 * front and ignores one that is already present.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends BaseListAdapter<String> {

    public SearchHistoryAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Duplicates are found with TextUtils.equals, and an existing entry stays where it is instead
     * of moving to the front. Adding "a" then "b" gives ["b", "a"]; adding "a" again changes
     * nothing.
     */
    public void addHistory(String str) {
        if (this.getCount() == 0) {
            this.insertItem(0, str);
        } else {
            for (int i = 0; i < this.getCount(); i++) {
                if (TextUtils.equals(this.getItem(i), str)) {
                    return;
                }
            }

            this.insertItem(0, str);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_history_grid, null, false);
            holder = new HistoryHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (HistoryHolder) convertView.getTag();
        }

        // The text is replaced on every bind, so a recycled item never shows an older string.
        holder.text.setText(this.getItem(position));

        return convertView;
    }

    /**
     * 搜索记录
     */
    private class HistoryHolder {
        TextView text;
    }
}
