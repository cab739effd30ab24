/*
 * Binds WikiBean search results to rows with a title, an optional description and a divider.
 * getView reuses a WikiHolder and fills it from the bean at the position.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.WikiBean;

/**
 * 百科列表
 */
public class WikiListAdapter extends BaseListAdapter<WikiBean> {

    public WikiListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WikiHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_baike_list, null);
            holder = new WikiHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (WikiHolder) convertView.getTag();
        }

        // Only the last row hides its divider. The visibility is set both ways because rows are
        // recycled.
        if (position == this.getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        final WikiBean bean = this.getItem(position);

        if (bean != null) {
            holder.title.setText(bean.name);

            // A null or empty description hides the content view, and a non-empty one shows it
            // again. This way a recycled row neither keeps a previous entry's text nor leaves a
            // blank gap.
            if (TextUtils.isEmpty(bean.desc)) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(bean.desc);
            }

        }

        return convertView;
    }

    private class WikiHolder {
        TextView title;
        TextView content;
        View divider;
    }

}
