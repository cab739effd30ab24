/*
 * Binds BaikeProjectBean rows made of a name and, when the bean has children, a flow grid of those
 * children. Each bind builds a new BaikeTextGridAdapter for the grid and attaches a
 * SubItemClickForwarder that remembers the row position. A click inside the grid therefore reaches
 * OnSubItemClickListener with both the row index and the child index.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaikeProjectBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.FlowLayout;

public class BaikeProjectAdapter extends BaseListAdapter<BaikeProjectBean> {
    /**
     * Package-private so SubItemClickForwarder can read it at click time, which means a listener
     * set after binding still receives clicks.
     */
    OnSubItemClickListener listener;
    private Activity activity;
    private int spacing;

    public BaikeProjectAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        // Grid gap in pixels from 0.5 dp; the int cast truncates toward zero, so for example 1.5
        // px becomes 1.
        spacing = (int) DisplayUtils.dpToPx(activity, 0.5f);
    }

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_beauty_project_list, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.grid = (FlowLayout) convertView.findViewById(R.id.gridview);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaikeProjectBean data = getItem(position);
        if (data != null) {
            LogUtils.log("data:" + data.toString());
            holder.name.setText(data.name);

            // Rows without children hide both the divider line and the grid, and rows with
            // children show them again, because a recycled view may still carry the other state.
            if (CollectionUtils.isEmpty(data._child)) {
                holder.line.setVisibility(View.GONE);
                holder.grid.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
                holder.grid.setVisibility(View.VISIBLE);
                holder.grid.setHorizontalSpacing(spacing);
                holder.grid.setVerticalSpacing(spacing);

                BaikeTextGridAdapter subItemAdapter = new BaikeTextGridAdapter(activity);
                subItemAdapter.addItems(data._child);

                holder.grid.setOnItemClickListener(new SubItemClickForwarder(this, position));

                holder.grid.setAdapter(subItemAdapter);
            }

        }

        return convertView;
    }

    private class ViewHolder {
        TextView name;
        FlowLayout grid;
        View line;
    }
    
    public interface OnSubItemClickListener {
        void onSubItemClick(int parentPosition, int childPosition);
    }

}
