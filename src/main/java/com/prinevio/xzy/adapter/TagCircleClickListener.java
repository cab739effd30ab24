/*
 * Opens CircleActivity for the tag bound to a row, starting it from the adapter's activity and
 * passing the tag's label_id.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.ui.group.CircleActivity;

final class TagCircleClickListener implements View.OnClickListener {

	final TagAdapter adapter;
	final TagBean tag;

	TagCircleClickListener(TagAdapter adapter, TagBean tag) {
		this.adapter = adapter;
		this.tag = tag;
	}

	@Override
	public void onClick(View v) {
		CircleActivity.start(adapter.getActivity(), tag.label_id);
	}
}
