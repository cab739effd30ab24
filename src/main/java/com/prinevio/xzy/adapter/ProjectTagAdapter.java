/*
 * Adapter for the tag chips inside one ProjectSmallAdapter row. It keeps its own items list and a
 * list of selected positions, both package-visible so the runnables in this package can change
 * them, and every change is handed to Activity.runOnUiThread. A tag whose position is in
 * selectedPositions gets the e3adff background and white text, others the f5 background and
 * color_55 text.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ProjectTagsBean;
import com.prinevio.xzy.common.util.CollectionUtils;

import java.util.List;

public class ProjectTagAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;

	List<ProjectTagsBean> items;
	List<Integer> selectedPositions;

	public ProjectTagAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	public List<ProjectTagsBean> getItems() {
		return items;
	}
	
	public void setSelectedPositions(List<Integer> selected) {
		activity.runOnUiThread(new SetSelectedTagsRunnable(this, selected));
	}
	
	private boolean isSelected(Integer position) {
		// Position is boxed to Integer and compared by value through contains; a null or empty
		// selection marks nothing.
		return !CollectionUtils.isEmpty(selectedPositions) && selectedPositions.contains(position);
	}

	public void setItems(List<ProjectTagsBean> items) {
		// Appends to the existing items rather than replacing them, so items must be non-null
		// here, unlike addItems, which also handles a null list.
		activity.runOnUiThread(new AddAllTagsRunnable(this, items));
	}

	/** 向已有的数据项后面添加数据 **/
	public void addItems(List<ProjectTagsBean> items) {
		activity.runOnUiThread(new SetOrAddTagsRunnable(this, items));
	}

	/** 向已有的数据项后面添加数据 **/
	public void addItem(ProjectTagsBean item) {
		activity.runOnUiThread(new AddTagRunnable(this, item));
	}

	/** 移除指定位置的数据项 **/
	public void removeItem(int position) {
		// The int parameter makes RemoveTagRunnable call List.remove(int), removing by index; an
		// index out of range throws there.
		activity.runOnUiThread(new RemoveTagRunnable(this, position));
	}

	/** 清空所有数据项 **/
	public void clearItems() {
		activity.runOnUiThread(new ClearTagsRunnable(this));
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public ProjectTagsBean getItemAt(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TagViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tag_list, null);
			holder = new TagViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.text);

			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder) convertView.getTag();
		}

		ProjectTagsBean data = getItemAt(position);

		// Both styles set background and text colour, since a recycled chip keeps the previous
		// tag's look; a new selection list shows on the next redraw.
		if (isSelected(position)) {
			holder.nameView.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.shape_bg_tag_e3adff));
			holder.nameView
					.setTextColor(activity.getResources().getColor(
							android.R.color.white));
		} else {
			holder.nameView.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.shape_bg_tag_f5));
			holder.nameView.setTextColor(activity.getResources().getColor(
					R.color.color_55));
		}

		holder.nameView.setText(data.name);

		return convertView;
	}

	private class TagViewHolder {
		TextView nameView;
	}
}
