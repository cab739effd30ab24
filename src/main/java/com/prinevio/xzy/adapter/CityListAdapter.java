/*
 * Lists cities grouped by initial, using BaseListAdapter's item list and inflater. Each row reuses
 * its views through a CityViewHolder stored as the row's tag. A letter header is shown only where
 * the initial changes, and getPositionForInitial finds the row where a given initial's group
 * begins.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CityBean;

public class CityListAdapter extends BaseListAdapter<CityBean> {

    public CityListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_city_list, null, false);
            holder = new CityViewHolder();
            holder.letterView = (TextView) convertView.findViewById(R.id.letter);
            holder.cityView = (TextView) convertView.findViewById(R.id.city);

            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        CityBean city = getItem(position);
        if (city != null) {
            // The first row always shows its letter. Later rows hide it when the previous city has
            // the same initial, so initials A, A, B show, hide, show.
            if (position == 0) {
                holder.letterView.setVisibility(View.VISIBLE);
            } else if (position > 0 && position <= getCount()) {
                if (getItem(position - 1).initial.equals(city.initial)) {
                    holder.letterView.setVisibility(View.GONE);
                } else {
                    holder.letterView.setVisibility(View.VISIBLE);
                }
            }
            holder.letterView.setText(city.initial);
            holder.cityView.setText(city.name);
        }
        return convertView;
    }

    public int getPositionForInitial(String str) {
        // Scans linearly and returns the first row whose initial equals str, or -1 when none does
        // or str is null.
        for (int i = 0; i < getCount(); i++) {
            String letter = getItems().get(i).initial;
            if (str != null && TextUtils.equals(str, letter)) {
                return i;
            }
        }
        return -1;
    }

    private class CityViewHolder {
        TextView letterView;
        TextView cityView;
    }
}
