/*
 * Base for the list adapters here: keeps the activity, an inflater built from it, and a
 * package-visible items list that subclasses and helper runnables share. Every mutator wraps its
 * change in a Runnable passed to Activity.runOnUiThread, so items is changed on the UI thread,
 * which runs it at once when already there and otherwise posts it. Subclasses must supply getView.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so runnables in this package can replace or change it; null until set, which
	 * getCount and getItem treat as empty.
	 */
	List<T> items;
	
	public BaseListAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public List<T> getItems() {
		return items;
	}

	public Activity getActivity() {
		return activity;
	}

	/** 清空所有，重新设置数据 **/
	public void setItems(List<T> items) {
		activity.runOnUiThread(new SetItemsRunnable(this, items));
	}

	/** 同 setItems **/
	public void setData(List<T> items) {
		setItems(items);
	}

	/** 同 addItems **/
	public void addData(List<T> items) {
		addItems(items);
	}

	/** 按顺序向已有的数据项后面添加数据 **/
	public void addItem(T t) {
		activity.runOnUiThread(new AddItemRunnable(this, t));
	}

	/** 向已有的数据项后面添加数据 **/
	public void addItems(List<T> items) {
		activity.runOnUiThread(new AddItemsRunnable(this, items));
	}

	/** 向已有的数据项中移除指定T项 **/
	public void removeItem(T t) {
		activity.runOnUiThread(new RemoveItemRunnable(this, t));
	}

	/** 在指定位置插入T项 **/
	public void insertItem(int index, T t) {
		activity.runOnUiThread(new InsertItemRunnable(this, index, t));
	}

	/** 移除指定位置的数据项 **/
	public void removeItemAt(int position) {
		activity.runOnUiThread(new RemoveItemAtRunnable(this, position));
	}

	/** 清空所有数据项 **/
	public void clearItems() {
		activity.runOnUiThread(new ClearItemsRunnable(this));
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null while items is null; a position outside the list throws from List.get.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows can't be told apart by id.
		return 0;
	}
}
