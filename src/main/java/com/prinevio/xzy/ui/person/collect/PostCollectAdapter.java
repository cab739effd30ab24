/*
 * Binds list rows for posts, each with a user name, avatar, photo, title, tag flow, and view, like
 * and comment counts. The photo size comes from the screen width minus 20 dp and is computed once
 * in the constructor. Rows are recycled through a holder kept in each view's tag. Binding sets
 * only the margins, a plain colour for the photo and two tags, and leaves the text views as
 * inflated. The row count does not depend on the items held.
 */
package com.prinevio.xzy.ui.person.collect;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BaseListAdapter;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.HWRadioImageView;
import com.hyphenate.easeui.widget.CircleImageView;

public class PostCollectAdapter extends BaseListAdapter<String> {

    private int spacing;
    private LinearLayout.LayoutParams imageLayoutParams;
    private int itemMargin;
    private Context context;

    public PostCollectAdapter(Activity activity) {
        super(activity);
        context = activity;
        // The width leaves out 20 dp and the height is half the width. For example, 1080 px minus
        // 60 px (20 dp at 3× density) gives 1020 × 510.
        int screenWidth = DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dp2px(activity, 20);
        int itemHeight = screenWidth / 2;
        imageLayoutParams = new LinearLayout.LayoutParams(screenWidth, itemHeight);
        itemMargin = (int) DisplayUtils.dp2px(context, 10);
        spacing = (int) DisplayUtils.dp2px(context, 5);
    }

    /**
     * Always five rows, whatever items have been set.
     */
    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PostViewHolder holder = null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_collct_post, null, false);
            holder = new PostViewHolder();
            holder.layout = convertView.findViewById(R.id.layout);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.userAvatar = (CircleImageView) convertView.findViewById(R.id.user_image);
            holder.photo = (HWRadioImageView) convertView.findViewById(R.id.photo);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tags = (FlowLayout) convertView.findViewById(R.id.tags);
            holder.lookNum = (TextView) convertView.findViewById(R.id.look_num);
            holder.likeNum = (TextView) convertView.findViewById(R.id.like_num);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            convertView.setTag(holder);
        } else {
            holder = (PostViewHolder) convertView.getTag();
        }

        // Every row's photo shares the one params object built in the constructor.
        holder.photo.setLayoutParams(imageLayoutParams);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.layout.getLayoutParams();
        // The margin is set on every bind because a recycled row keeps its previous value.
        if (position == 0) {
            params.topMargin = 0;
        } else {
            params.topMargin = itemMargin;
        }
        holder.layout.setLayoutParams(params);

        holder.photo.setImageResource(R.color.color_cc);

        // Old tags are removed first; otherwise a recycled row would keep its previous tags and
        // gain two more on each bind.
        holder.tags.removeAllViews();
        holder.tags.setHorizontalSpacing(spacing);
        holder.tags.setVerticalSpacing(spacing);
        AppUtils.addTags(getActivity(), holder.tags, "", "");
        AppUtils.addTags(getActivity(), holder.tags, "", "");

        return convertView;
    }

    private class PostViewHolder {
        View layout;
        TextView userName;
        CircleImageView userAvatar;
        HWRadioImageView photo;
        TextView title;
        FlowLayout tags;
        TextView lookNum;
        TextView likeNum;
        TextView commentNum;
    }
}
