/*
 * Binds each comment-or-like entry to a recycled item_comment_like row showing avatar, nickname,
 * time, text and an optional picture. The avatar and picture pixel sizes are computed once in the
 * constructor and passed to the image loader for every row. Rows keep their child views in a
 * ViewHolder stored in the view tag, so recycled rows skip the lookups.
 */
package com.prinevio.xzy.ui.person.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.common.util.DensityUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class CommentLikeAdapter extends BaseListAdapter<CommentLikeBean> {

    private int avatarSize;
    private int imageSize;

    public CommentLikeAdapter(Activity activity) {
        super(activity);
        // The float result is truncated by the int cast, so a value such as 137.9 becomes 137;
        // both sizes stay fixed for the adapter's life.
        avatarSize = (int) DensityUtils.dipToPx(activity, 36.0F);
        imageSize = (int) DensityUtils.dipToPx(activity, 69.0F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The entry is fetched before binding, and position must fall within the adapter's current
        // items.
        CommentLikeBean bean = getItem(position);
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row's root layout attributes
            // apply while the ListView itself adds the row.
            convertView = getInflater().inflate(R.layout.item_comment_like, parent, false);
            holder = new ViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_user_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.img_content);
            // The holder travels with the view in its tag, which is what the else branch reads
            // back for a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The avatar is requested as a square, using avatarSize for both width and height.
        ImageLoader.displayAvatar(getActivity(), holder.avatarView, bean.headImg, avatarSize, avatarSize);
        holder.nameView.setText(bean.nickname);
        holder.timeView.setText(bean.creatdate);
        holder.contentView.setText(bean.content);
        // The image is shown only when imgOne is non-empty, so a recycled row hides the one it had.
        if (!TextUtils.isEmpty(bean.imgOne)) {
            holder.contentImage.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(getActivity(), holder.contentImage, bean.imgOne, imageSize, imageSize);
        } else {
            holder.contentImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        ImageView contentImage;
    }
}
