/*
 * Lays out BaikeBean names as a two-column text grid in which every cell is half the screen width,
 * except that the last cell spans the full width when the item count is odd.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.common.util.DisplayUtils;

public class BaikeTextGridAdapter extends BaseListAdapter<BaikeBean> {
    private LinearLayout.LayoutParams halfWidthParams;
    private LinearLayout.LayoutParams fullWidthParams;
    private int screenWidth;

    public BaikeTextGridAdapter(Activity activity) {
        super(activity);
        screenWidth = DisplayUtils.getScreenWidth(activity);
        int height = (int) DisplayUtils.dpToPx(activity, 37.5f);
        int space = (int) DisplayUtils.dpToPx(activity, 1);
        // Two cells plus a 1 dp gap fill the screen width; for example, with a width of 1080 px
        // and a 3 px gap, integer division gives (1080 - 3) / 2 = 538 px per cell.
        halfWidthParams = new LinearLayout.LayoutParams((screenWidth - space) / 2, height);
        fullWidthParams = new LinearLayout.LayoutParams(screenWidth, height);
    }

    private boolean isCountOdd() {
        return getCount() % 2 != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_text_grid, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With 5 items, positions 0 to 3 form two half-width rows and position 4 stands alone, so
        // it takes the full width; with 4 items the last cell stays half width.
        if (position == getCount() - 1) { // 最后一个
            if (isCountOdd()) {
                holder.label.setLayoutParams(fullWidthParams);
            } else {
                holder.label.setLayoutParams(halfWidthParams);
            }
        } else {
            holder.label.setLayoutParams(halfWidthParams);
        }

        BaikeBean data = getItem(position);
        if (data != null) {
            holder.label.setText(data.name);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView label;
    }

}
