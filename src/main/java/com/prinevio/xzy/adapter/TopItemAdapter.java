/*
 * Lists PostTopBean titles, each followed by a divider inset 10 dp on both sides, except the last
 * row, whose divider spans the full width.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostTopBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;

public class TopItemAdapter extends BaseListAdapter<PostTopBean> {
    private int margin;
    /**
     * Scratch holder for the divider params of the row being bound; it carries no state from one
     * getView call to the next.
     */
    private LinearLayout.LayoutParams dividerParams;

    public TopItemAdapter(Activity activity) {
        super(activity);
        margin = (int) DisplayUtils.dpToPx(activity, 10);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_top_item_list, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast requires the divider to sit in a LinearLayout. Both margins are rewritten on
        // every bind, so a recycled last row loses its full-width divider when it is reused at
        // another position.
        dividerParams = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();

        if (position == getCount() - 1) { // 最后一个分割线全屏
            dividerParams.leftMargin = 0;
            dividerParams.rightMargin = 0;
        } else {
            dividerParams.leftMargin = margin;
            dividerParams.rightMargin = margin;
        }

        holder.divider.setLayoutParams(dividerParams);

        PostTopBean data = getItem(position);
        // Logs every bound item, including null ones.
        LogUtils.log("item data:" + data);
        if (data != null) {
            holder.title.setText(data.title);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView title;
        View divider;
    }
}
