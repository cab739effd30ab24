/*
 * Shows TagBean names as tag chips whose colors reflect either an all-selected mode or a
 * per-position selection list. Every change to the tags or the selection is wrapped in a small
 * Runnable and handed to Activity.runOnUiThread, which runs it at once on the UI thread or posts
 * it there otherwise. Each Runnable then calls notifyDataSetInvalidated. The tags and
 * selectedPositions fields are package-private so that those Runnables can change them directly.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectableTagAdapter extends BaseAdapter {
	/**
	 * Null until setTags runs; getCount reports 0 in the meantime.
	 */
	List<TagBean> tags;
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * Holds row indices rather than tag objects, so an entry keeps pointing at whatever tag sits
	 * at that index.
	 */
	List<Integer> selectedPositions;
	/**
	 * Defaults to 0; only MODE_ALL_SELECTED changes how rows are drawn, so the other two modes and
	 * 0 all color rows by selection.
	 */
	private int mode; // 显示模式

	public static final int MODE_ALL_SELECTED = 1;
	public static final int MODE_SELECTABLE = 2;
	public static final int MODE_READONLY = 3;
	@Override
	public Object getItem(int position) {
		return getTagAt(position);
	}
	public SelectableTagAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		selectedPositions = new ArrayList<Integer>();
	}

	public void selectPosition(final int position) {

		// Routing the change through the UI thread keeps list edits and redraws on the same thread
		// that runs getView.
		activity.runOnUiThread(new SelectPositionRunnable(SelectableTagAdapter.this, position));
	}

	public void deselectPosition(final Integer position) {
		activity.runOnUiThread(new DeselectPositionRunnable(SelectableTagAdapter.this, position));
	}

	/**
	 * Matches by name with TextUtils.equals, so two tags with the same name count as the same, and
	 * two null names also match.
	 */
	public boolean containsTag(TagBean tag) {
		if(tags == null || tags.size() == 0)
			return false;
		for (TagBean tagBean : tags) {
			if(TextUtils.equals(tag.name, tagBean.name)) {
				return true;
			}
		}
		return false;
	}

	private boolean isSelected(int pos) {
        if (!CollectionUtils.isEmpty(selectedPositions)) {
            for (Integer position : selectedPositions) {
                if (position == pos) {
                    return true;
                }
            }
        }

		return false;
	}
	
	public void setMode(int mode){
		this.mode=mode;
	}
	public List<TagBean> getTags (){
		return this.tags;
	}
	
	public void addTags(final List<TagBean> items) {
		activity.runOnUiThread(new AppendTagsRunnable(SelectableTagAdapter.this, items));
	}
	
	/**
	 * When the adapter has no list yet, the given list itself becomes the adapter's list;
	 * otherwise its items are appended.
	 */
	public void setTags(final List<TagBean> items) {
		activity.runOnUiThread(new SetOrAppendTagsRunnable(SelectableTagAdapter.this, items));
	}
	
	public void addTag(final TagBean item) {
		activity.runOnUiThread(new AddUniqueTagRunnable(SelectableTagAdapter.this, item));
	}
	
	public void removeTagAt(final int position) {
		activity.runOnUiThread(new RemoveTagAtRunnable(SelectableTagAdapter.this, position));
		
	}
	
	public void clearTags() {
		activity.runOnUiThread(new ClearSelectableTagsRunnable(SelectableTagAdapter.this));
	}
	
	@Override
	public int getCount() {
		return tags == null ? 0 : tags.size();
	}

	public TagBean getTagAt(int position) {
		return tags == null ? null : tags.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_tag_list, null);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TagBean tag = getTagAt(position);
		
		// All-selected mode paints every chip in the selected style, whatever selectedPositions
		// holds.
		if(mode == MODE_ALL_SELECTED) {
			holder.label.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_tag_e3adff));
			holder.label.setTextColor(activity.getResources().getColor(android.R.color.white));
		} else {
			if(isSelected(position)) {
                holder.label.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_tag_e3adff));
                holder.label.setTextColor(activity.getResources().getColor(android.R.color.white));
			} else {
                holder.label.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg_tag_f5));
                holder.label.setTextColor(activity.getResources().getColor(R.color.color_55));
			}			
		}
		holder.label.setText(tag.name);
		
		return convertView;
	}

	private class ViewHolder {
		TextView label;
	}
}
