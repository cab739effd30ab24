/*
 * Binds activity messages, each with a cover, title and content, to item_message rows, reusing
 * rows through a ViewHolder kept in the view tag. Covers are requested at the full screen width
 * and half that height, both worked out once in the constructor.
 */
package com.prinevio.xzy.ui.person.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.common.util.DensityUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class MessageAdapter extends BaseListAdapter<ActivityBean> {

    private int screenWidth;
    private int imageSize;

    public MessageAdapter(Activity activity) {
        super(activity);
        screenWidth = DensityUtils.getScreenWidth(activity);
        // Integer division gives the cover height; for example, a width of 1080 gives 540, and so
        // does an odd width of 1081.
        imageSize = screenWidth / 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout attributes on the row's root are not applied
            // from a parent, unlike CommentLikeAdapter, which passes one.
            convertView = getInflater().inflate(R.layout.item_message, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActivityBean entity = getItem(position);

        // The cover always receives a load request, since every row binds a cover and none is
        // hidden.
        ImageLoader.displayCover(getActivity(), holder.imageView, entity.cover, screenWidth, imageSize);
        holder.titleView.setText(entity.title);
        holder.contentView.setText(entity.content);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView contentView;
    }
}
