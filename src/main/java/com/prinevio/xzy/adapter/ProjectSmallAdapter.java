/*
 * Shows each ProjectTagsBean as a named row holding a FlowLayout of its child tags. Points given
 * to setPoints decide which tags appear selected: for row y, every point with that y contributes
 * its z as a selected tag position. Tag clicks go to an OnItemSelectListener with the row and tag
 * positions.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PointsBean;
import com.prinevio.xzy.bean.ProjectTagsBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectSmallAdapter extends BaseListAdapter<ProjectTagsBean> {

    /**
     * Replaced only by SetPointsRunnable on the UI thread; null until setPoints runs, which
     * getZsForY treats as empty.
     */
    List<PointsBean> points;

    private int padding;

    public interface OnItemSelectListener {
        void onSelect(int x, int position);
    }

    public ProjectSmallAdapter(Activity activity) {
        super(activity);
        this.padding = (int) DisplayUtils.dp2px(activity, 14);
    }

    public void setPoints(List<PointsBean> points) {
        getActivity().runOnUiThread(new SetPointsRunnable(this, points));
    }

    /**
     * Example: points (0,1,2), (3,1,5), (0,2,0) with y = 1 give [2, 5]; the x values play no part
     * here.
     */
    private List<Integer> getZsForY(int y) {
        List<Integer> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(this.points)) {
            for (PointsBean point : this.points) {
                if (point.y == y) {
                    list.add(point.z);
                }
            }
        }
        return list;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
    }

    OnItemSelectListener selectListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectSmallViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(
                    R.layout.item_project_small_list, null);
            holder = new ProjectSmallViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.text);
            holder.tagsLayout = (FlowLayout) convertView.findViewById(R.id.tags);

            convertView.setTag(holder);
        } else {
            holder = (ProjectSmallViewHolder) convertView.getTag();
        }

        holder.tagsLayout.setVerticalSpacing(this.padding);
        holder.tagsLayout.setHorizontalSpacing(this.padding);

        ProjectTagsBean bean = getItem(position);
        if (bean != null) {
            holder.nameView.setText(bean.name);

            // A new tag adapter on each bind. getView runs on the UI thread, so both runOnUiThread
            // calls below run at once, selection first; since the new adapter has no items yet,
            // addItems makes it hold bean._child itself.
            ProjectTagAdapter adapter = new ProjectTagAdapter(getActivity());
            adapter.setSelectedPositions(getZsForY(position));
            adapter.addItems(bean._child);

            // The listener captures this row's position, which TagItemClickListener passes as the
            // first onSelect argument.
            holder.tagsLayout.setOnItemClickListener(new TagItemClickListener(this, position));

            holder.tagsLayout.setAdapter(adapter);
        }

        return convertView;
    }

    private class ProjectSmallViewHolder {
        TextView nameView;
        FlowLayout tagsLayout;
    }
}
