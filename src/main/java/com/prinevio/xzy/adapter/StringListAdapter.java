/*
 * Shows each string item as one text row, recycling row views through a holder kept in the view's
 * tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;

public class StringListAdapter extends BaseListAdapter<String> {

	public StringListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_text_list, null);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String data = getItem(position);
		// A null item leaves the label untouched, so a recycled row keeps the text of the string
		// it showed before.
		if (data != null) {
			holder.label.setText(data);
		}

		return convertView;
	}

	class ViewHolder {
		TextView label;
	}
}
