/*
 * Binds post search results to rows showing the author, a follow button, text, tag chips, a photo
 * grid and view, like and comment counts. getView reuses a PostHolder and chooses the follow
 * button's style and click handler from the author's follow status. It then attaches the avatar
 * and follow listeners, which read this adapter's context and listener fields. Follow taps reach
 * the host only after setListener has been called. Photo cell size, tag spacing and avatar size
 * are computed once in the constructor.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.callback.SelectionCallback;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.MyGridView;
import com.hyphenate.easeui.widget.CircleImageView;

/**
 * 帖子列表
 */
public class SearchPostListAdapter extends BaseListAdapter<PostBean> {
    /**
     * Edge of each photo cell: the screen width less 40 dp, split three ways. A 1080 px screen
     * where 40 dp is 120 px gives 320 px cells.
     */
    private int imageSize;
    private int spacing;
    private int avatarSize;
    /**
     * Package-private so PostFollowClickListener can read it for its analytics call.
     */
    Context context;
    /**
     * Receives the author's user id when the follow button of a not-yet-followed author is tapped.
     * It may stay null, in which case those taps only log an event.
     */
    SelectionCallback listener;

    public void setListener(SelectionCallback listener) {
        this.listener = listener;
    }

    public SearchPostListAdapter(Activity activity) {
        super(activity);
        context = activity;
        int width = DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 40f);
        imageSize = width / 3;

        spacing = (int) DisplayUtils.dpToPx(context, 5f);
        avatarSize = (int) DisplayUtils.dpToPx(activity, 35f);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PostHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_post_list, null, false);
            holder = new PostHolder();
            holder.layout = convertView.findViewById(R.id.layout);
            holder.dividerTop = convertView.findViewById(R.id.divider_top);
            holder.dividerBottom = convertView.findViewById(R.id.divider_bottom);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.userImage = (CircleImageView) convertView.findViewById(R.id.user_image);
            holder.photos = (MyGridView) convertView.findViewById(R.id.photos);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tags = (FlowLayout) convertView.findViewById(R.id.tags);
            holder.lookNum = (TextView) convertView.findViewById(R.id.look_num);
            holder.likeNum = (TextView) convertView.findViewById(R.id.like_num);
            holder.commentNum = (TextView) convertView.findViewById(R.id.comment_num);
            holder.followButton = (TextView) convertView.findViewById(R.id.fouce);
            convertView.setTag(holder);
        } else {
            holder = (PostHolder) convertView.getTag();
        }

        // Every row hides the top divider and shows the bottom one, reset on each bind because
        // rows are recycled.
        holder.dividerTop.setVisibility(View.GONE);
        holder.dividerBottom.setVisibility(View.VISIBLE);
        final PostBean post = this.getItem(position);

        if (post != null) {
            // Status 0 hides the button. Status 2 shows it in followed style with
            // PostUnfollowClickListener, and any other value shows the unfollowed style with
            // PostFollowClickListener. The listener is replaced on every bind, so a recycled
            // button always acts on the current post.
            int status = AppUtils.getFollowStatus(post.user_id);
            if (status == 0) {
                holder.followButton.setVisibility(View.GONE);
            } else if (status == 2) {
                holder.followButton.setVisibility(View.VISIBLE);
                AppUtils.setFollowedStyle(holder.followButton);
                holder.followButton.setOnClickListener(new PostUnfollowClickListener(this, post));
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
                AppUtils.setUnfollowedStyle(holder.followButton);
                holder.followButton.setOnClickListener(new PostFollowClickListener(this, post));
            }
            holder.userName.setText(post.nickname);
            ImageLoader.loadAvatar(getActivity(), holder.userImage, post.head_img, avatarSize, avatarSize);

            holder.title.setText(post.content);
            // Old chips are removed first because a recycled row still holds the tags of its
            // previous post. Without this, chips would accumulate across binds.
            holder.tags.removeAllViews();
            holder.tags.setHorizontalSpacing(spacing);
            holder.tags.setVerticalSpacing(spacing);

            if (!CollectionUtils.isEmpty(post.label)) {
                for (TagBean tag : post.label) {
                    AppUtils.addTag(getActivity(),holder.tags, tag.name, tag.label_id);
                }
            }

            // A new avatar listener is bound each time so the tap opens the author of the post now
            // shown, not of an earlier one.
            holder.userImage.setOnClickListener(new PostAvatarClickListener(this, post));

            if (CollectionUtils.isEmpty(post.img)) {
                holder.photos.setVisibility(View.GONE);
            } else {
                holder.photos.setPressed(false);
                holder.photos.setClickable(false);
                holder.photos.setEnabled(false);
                holder.photos.setVisibility(View.VISIBLE);

                // A fresh PhotoGridAdapter is built on every bind, with the square cell size from
                // the constructor, and holds only this post's images.
                PhotoGridAdapter photoAdapter = new PhotoGridAdapter(getActivity(), imageSize, imageSize);
                photoAdapter.setItems(post.img);
                holder.photos.setAdapter(photoAdapter);
            }

            holder.lookNum.setText(post.view);
            holder.commentNum.setText(post.comment);
            holder.likeNum.setText(post.zan);
        }

        return convertView;
    }

    private class PostHolder {
        View layout;
        View dividerTop;
        View dividerBottom;
        TextView userName;
        CircleImageView userImage;
        MyGridView photos;
        TextView title;
        FlowLayout tags;
        TextView lookNum;
        TextView likeNum;
        TextView commentNum;
        TextView followButton;
    }

}
