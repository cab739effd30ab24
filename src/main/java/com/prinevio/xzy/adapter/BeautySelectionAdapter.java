/*
 * Binds BeautySelectionBean rows using the same row layout as BeautyClubAdapter: a cover image
 * scaled to a 2:1 box, a title and content. Sizes are computed once in the constructor, and a
 * single LayoutParams object for the image is applied to every row.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class BeautySelectionAdapter extends BaseListAdapter<BeautySelectionBean> {
    private int imageWidth;
    private int imageHeight;
    private int topMargin;
    private LinearLayout.LayoutParams imageParams;
    private Context context;

    public BeautySelectionAdapter(Activity activity) {
        super(activity);
        context = activity;
        topMargin = (int) DisplayUtils.dpToPx(context, 10);
        // The width is the screen width less 20 dp and the height is half of it; for example, a
        // 720 px screen with 40 px of margin yields a 680 by 340 box.
        imageWidth = DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 20);
        imageHeight = imageWidth / 2;
        imageParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_beauty_club_list, null);
            holder = new ViewHolder();
            holder.layout = convertView.findViewById(R.id.layout);
            holder.image = (RecycleImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast requires the row container's parent to be a LinearLayout.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();

        // The margin is written on every bind, not only on inflation, because a recycled view may
        // have been the first row before.
        if (position == 0) {
            p.topMargin = 0;
        } else {
            p.topMargin = topMargin;
        }

        holder.layout.setLayoutParams(p);
        holder.image.setLayoutParams(imageParams);

        BeautySelectionBean data = getItem(position);
        if (data != null) {
            // The cover is requested at exactly the computed box size, which matches the params
            // already set on the image view.
            ImageLoader.loadCover(getActivity(), holder.image, data.cover, imageWidth, imageHeight);
            holder.title.setText(data.title);
            holder.content.setText(data.content);
        }

        return convertView;
    }

    private class ViewHolder {
        View layout;
        RecycleImageView image;
        TextView title;
        TextView content;
    }

}
