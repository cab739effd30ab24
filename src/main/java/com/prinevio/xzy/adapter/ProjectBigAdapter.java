/*
 * Lists ProjectTagsBean entries as single-choice rows and also holds a separate list of (x, y, z)
 * points. selectedIndex picks the highlighted row, and changing it redraws the list. Points are
 * added and removed by runnables run on the UI thread, and getPointsByX reads them back filtered
 * by x. A selected row shows its mark, color_e3adff text and a white background; other rows hide
 * the mark and use color_55 text on a transparent background.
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

import java.util.ArrayList;
import java.util.List;

public class ProjectBigAdapter extends BaseListAdapter<ProjectTagsBean> {

    /**
     * Starts at 0, so the first row is selected until setSelectedIndex is called; it is not
     * checked against the item count.
     */
    private int selectedIndex = 0;
    /**
     * Package-visible for AddPointRunnable and RemovePointRunnable, which change it on the UI
     * thread; starts empty rather than null.
     */
    List<PointsBean> points = new ArrayList<>();

    public ProjectBigAdapter(Activity activity) {
        super(activity);
    }

    public void addPoint(int x, int y, int z) {
        getActivity().runOnUiThread(new AddPointRunnable(this, x, y, z));
    }

    public void removePoint(int x, int y, int z) {
        getActivity().runOnUiThread(new RemovePointRunnable(this, x, y, z));
    }

    /**
     * Returns a new list, empty when no point has that x; e.g. points (1,0,2), (2,0,1), (1,3,4)
     * with x = 1 give (1,0,2) and (1,3,4) in stored order.
     */
    public List<PointsBean> getPointsByX(int x) {
        List<PointsBean> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(this.points)) {
            for (PointsBean point : this.points) {
                if (point.x == x) {
                    list.add(point);
                }
            }
        }
        return list;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;

        notifyDataSetChanged();
    }

    public ProjectTagsBean getSelectedItem() {
        // Null while items is null; throws from List.get when selectedIndex is past the end, e.g.
        // 0 on an empty list.
        return getItem(this.selectedIndex);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectBigViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(
                    R.layout.item_project_big_list, null);
            holder = new ProjectBigViewHolder();
            holder.layout = convertView.findViewById(R.id.layout);
            holder.label = (TextView) convertView.findViewById(R.id.text);
            holder.selectedMark = convertView.findViewById(R.id.select);
            convertView.setTag(holder);
        } else {
            holder = (ProjectBigViewHolder) convertView.getTag();
        }

        // Both branches set mark, text colour and background, because recycled views keep the look
        // of the row they last showed.
        if (this.selectedIndex == position) {
            holder.selectedMark.setVisibility(View.VISIBLE);
            holder.label.setTextColor(getActivity().getResources().getColor(
                    R.color.color_e3adff));
            holder.layout.setBackgroundColor(getActivity().getResources().getColor(
                    android.R.color.white));
        } else {
            holder.selectedMark.setVisibility(View.GONE);
            holder.label.setTextColor(getActivity().getResources()
                    .getColor(R.color.color_55));
            holder.layout.setBackgroundColor(getActivity().getResources().getColor(
                    android.R.color.transparent));
        }

        ProjectTagsBean bean = getItem(position);
        if (bean != null) {
            holder.label.setText(bean.name);
        }

        return convertView;
    }

    private class ProjectBigViewHolder {
        View layout;
        TextView label;
        View selectedMark;
    }
}
