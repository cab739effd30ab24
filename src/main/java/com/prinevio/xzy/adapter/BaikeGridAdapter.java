/*
 * Binds BaikeBean items to grid cells that show a round image, a name and a child count. Recycled
 * cells are reused through a view holder stored in each cell's tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

public class BaikeGridAdapter extends BaseListAdapter<BaikeBean> {
    private Context context;
    private int imageSize;

    public BaikeGridAdapter(Activity activity) {
        super(activity);
        context = activity;
        // Target size for the round image in pixels, computed once from 65 dp and used as both
        // width and height; the int cast drops any fraction.
        imageSize = (int) DisplayUtils.dpToPx(activity, 65);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A fresh cell is inflated and its views are looked up once; a recycled cell gets them
        // back from its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_beauty_knowledge_grid, null);
            holder = new ViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.projectCountView = (TextView) convertView.findViewById(R.id.projects);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaikeBean data = getItem(position);
        if (data != null) {
            ImageLoader.loadRoundImage(getActivity(), holder.avatar, data.image, imageSize, imageSize);
            holder.nameView.setText(data.name);
            // The count is wrapped in an HTML font tag, so Html.fromHtml colors only the number
            // and leaves the fixed text after it plain.
            holder.projectCountView.setText(Html.fromHtml("<font color=\"#FF4C6A\">" + data.child_count + "</font>个项目"));
        }

        return convertView;
    }

    private class ViewHolder {
        CircleImageView avatar;
        TextView nameView;
        TextView projectCountView;
    }
}
