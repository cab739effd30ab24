/*
 * Binds IndexDiaryBean posts into a feed. Each row shows the author's avatar and name, a follow
 * button, text, a full-width photo half as tall as it is wide, counts and a flow of tag chips.
 * AppUtils.getFollowState sets the follow button's look and listener: 0 hides it, 2 shows the
 * followed style with IndexUserClickListener, and any other value shows the follow style with
 * IndexFocusClickListener. Both listeners report through userCallback. Avatar taps open the user
 * page through IndexNicknameClickListener.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.callback.SelectionCallback;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.FlowLayout;
import com.hyphenate.easeui.widget.CircleImageView;

public class IndexDiaryAdapter extends BaseListAdapter<IndexDiaryBean> {

    private int avatarSize;
    private int screenWidth;
    private int imageHeight;
    private int spacing;
    private LinearLayout.LayoutParams imageParams;
    /**
     * Package-private so the click listeners read it at tap time; while null, follow-button taps
     * only do their own work and reach no callback.
     */
    SelectionCallback userCallback;
    /**
     * Holds the same activity passed to the constructor; IndexFocusClickListener reads it for
     * resources.
     */
    Context context;

    public IndexDiaryAdapter(Activity activity) {
        super(activity);
        this.context=activity;
        avatarSize = (int) DisplayUtils.dpToPx(activity, 35f);
        screenWidth = DisplayUtils.getScreenWidth(activity);
        // Photos are shown at 2:1; a 1080 px wide screen gives 1080 x 540.
        imageHeight = screenWidth / 2;
        // One LayoutParams instance is made here and set on the photo of every row.
        imageParams = new LinearLayout.LayoutParams(screenWidth, imageHeight);
        // Used as both the horizontal and vertical gap between tag chips.
        spacing = (int) DisplayUtils.dpToPx(context, 5f);
    }

    public void setUserCallback(SelectionCallback userCallback) {
        this.userCallback = userCallback;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        IndexDiaryViewHolder h;
        // Holder pattern: child views are looked up once per inflated row and kept in the tag.
        if (view == null) {
            view = getInflater().inflate(R.layout.item_index_list, null, false);
            h = new IndexDiaryViewHolder();
            h.divider = view.findViewById(R.id.divider);
            h.userName = (TextView) view.findViewById(R.id.user_name);
            h.userAvatar = (CircleImageView) view.findViewById(R.id.user_image);
            h.photo = (ImageView) view.findViewById(R.id.photo);
            h.contentText = (TextView) view.findViewById(R.id.title);
            h.tagsLayout = (FlowLayout) view.findViewById(R.id.tags);
            h.viewCountText = (TextView) view.findViewById(R.id.look_num);
            h.likeCountText = (TextView) view.findViewById(R.id.like_num);
            h.commentCountText = (TextView) view.findViewById(R.id.comment_num);
            h.followButton = (TextView) view.findViewById(R.id.fouce);
            view.setTag(h);
        } else {
            h = (IndexDiaryViewHolder) view.getTag();
        }
        // Applied on every bind so each photo takes the screen-derived size, whatever the layout
        // file declares.
        h.photo.setLayoutParams(imageParams);
        // Only the first row hides its divider; both branches run because recycled rows keep the
        // old visibility.
        if (position == 0) {
            h.divider.setVisibility(View.GONE);
        } else {
            h.divider.setVisibility(View.VISIBLE);
        }

        final IndexDiaryBean item = getItem(position);
        if (item != null) {

            // Only 0 and 2 are told apart; every other value takes the follow branch.
            int focusMode = AppUtils.getFollowState(item.user_id);
            if (focusMode == 0) {
                h.followButton.setVisibility(View.GONE);
            } else if (focusMode == 2) {
                h.followButton.setVisibility(View.VISIBLE);
                AppUtils.setFollowedStyle(h.followButton);
                // A new listener is made on each bind so a recycled button acts on the item now
                // shown.
                h.followButton.setOnClickListener(new IndexUserClickListener(IndexDiaryAdapter.this, item));
            } else {
                h.followButton.setVisibility(View.VISIBLE);
                AppUtils.setFollowStyle(h.followButton);
                h.followButton.setOnClickListener(new IndexFocusClickListener(IndexDiaryAdapter.this, item));
            }

            ImageLoader.loadAvatar(getActivity(), h.userAvatar, item.head_img, avatarSize, avatarSize);
            h.userAvatar.setOnClickListener(new IndexNicknameClickListener(IndexDiaryAdapter.this, item));
            h.userName.setText(item.nickname);
            h.contentText.setText(item.content);
            // The photo is requested at the same screenWidth x imageHeight size it is displayed
            // at.
            ImageLoader.loadImage(getActivity(), h.photo, item.show_img, screenWidth, imageHeight);
            h.viewCountText.setText(item.view);
            h.likeCountText.setText(item.zan);
            h.commentCountText.setText(item.comment);

            // A recycled FlowLayout still holds the previous item's chips, so they are cleared
            // first; without this, chips from earlier rows would pile up.
            h.tagsLayout.removeAllViews();
            h.tagsLayout.setHorizontalSpacing(spacing);
            h.tagsLayout.setVerticalSpacing(spacing);
            if (!CollectionUtils.isEmpty(item.tags)) {
                h.tagsLayout.setVisibility(View.VISIBLE);
                // addTagView is called once per tag, with that tag's name and label_id, in list
                // order.
                int n = CollectionUtils.size(item.tags);
                for (int i = 0; i < n; i++) {
                    AppUtils.addTagView(getActivity(), h.tagsLayout, item.tags.get(i).name,item.tags.get(i).label_id);
                }
            } else {
                h.tagsLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    private class IndexDiaryViewHolder {
        View divider;
        CircleImageView userAvatar;
        TextView userName;
        TextView contentText;
        ImageView photo;
        FlowLayout tagsLayout;
        TextView viewCountText;
        TextView likeCountText;
        TextView commentCountText;
        TextView followButton;
    }
}
