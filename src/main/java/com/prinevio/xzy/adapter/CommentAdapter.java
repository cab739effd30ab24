/*
 * Binds CommentBean items into rows of a comment list. Each row shows the avatar, name, time,
 * text, like count and like icon, plus an optional nested reply list and an optional photo grid.
 * Clicks go to small listener classes that hold this adapter and either the row position or the
 * bound bean. The like and reply listeners read likeListener and replyListener at click time, so
 * callbacks set after binding still take effect. likeItem changes the bound data directly: on the
 * UI thread it marks the row liked, adds one to its count and redraws the list.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.callback.CommentLikeCallback;
import com.prinevio.xzy.callback.CommentReplyCallback;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.EmoticonsTextView;
import com.prinevio.xzy.view.LayoutListView;
import com.prinevio.xzy.view.MyGridView;
import com.hyphenate.easeui.widget.CircleImageView;

public class CommentAdapter extends BaseListAdapter<CommentBean> {

    /**
     * Package-private so CommentLikeClickListener can read it on each tap; while null, taps on the
     * like icon do nothing.
     */
    CommentLikeCallback likeListener;
    /**
     * Read by CommentReplyClickListener at click time; while null, taps on nested replies do
     * nothing.
     */
    CommentReplyCallback replyListener;
    private int photoSize;
    private int avatarSize;

    public CommentAdapter(Activity activity) {
        super(activity);
        // Width of one photo cell: screen width minus 82dp, split three ways. For example, a 1080
        // px screen at density 3 gives (1080 - 246) / 3 = 278 px.
        photoSize = (DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 82f)) / 3;
        avatarSize = (int) DisplayUtils.dpToPx(activity, 36f);
    }

    public void setLikeListener(CommentLikeCallback likeListener) {
        this.likeListener = likeListener;
    }

    public void setReplyListener(CommentReplyCallback replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * runOnUiThread lets this be called from a background callback, while the data change and
     * notifyDataSetChanged still run on the UI thread. position must be a valid index into
     * getItems() when the task runs.
     */
    public void likeItem(int position) {
        getActivity().runOnUiThread(new CommentLikeTask(CommentAdapter.this, position));
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        CommentViewHolder h;
        // Holder pattern: views are looked up once per inflated row and cached in the tag, so
        // recycled rows skip findViewById.
        if (v == null) {
            v = getInflater().inflate(R.layout.item_comment_list, null);
            h = new CommentViewHolder();
            h.avatar = (CircleImageView) v.findViewById(R.id.image);
            h.nameText = (TextView) v.findViewById(R.id.name);
            h.timeText = (TextView) v.findViewById(R.id.time);
            h.likeCountText = (TextView) v.findViewById(R.id.like_num);
            h.contentText = (EmoticonsTextView) v.findViewById(R.id.content);
            h.commentList = (LayoutListView) v.findViewById(R.id.comment_list);
            h.photosGrid = (MyGridView) v.findViewById(R.id.photos);
            h.divider = v.findViewById(R.id.divider);
            h.likeIcon = (ImageView) v.findViewById(R.id.like);
            v.setTag(h);
        } else {
            h = (CommentViewHolder) v.getTag();
        }
        // The last row hides its divider. Both branches set visibility because a recycled view
        // keeps whatever state the last bind gave it.
        if (position == getCount() - 1) {
            h.divider.setVisibility(View.GONE);
        } else {
            h.divider.setVisibility(View.VISIBLE);
        }
        final CommentBean dto = getItem(position);
        // A null item leaves a recycled row showing its previous content.
        if (dto != null) {
            ImageLoader.loadAvatar(getActivity(), h.avatar, dto.head_img, avatarSize, avatarSize);
            h.nameText.setText(dto.nickname);
            h.timeText.setText(dto.creatdate);
            h.contentText.setText(dto.content);
            h.likeCountText.setText(dto.zan);


            // A new listener is made on each bind so a recycled avatar opens the page of the bean
            // now shown.
            h.avatar.setOnClickListener(new CommentAvatarClickListener(CommentAdapter.this, dto));

            // Only is_zan equal to "1" shows the selected icon; any other value, null included,
            // shows the unselected one.
            if (TextUtils.equals("1", dto.is_zan)) {
                h.likeIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_like_sel));
            } else {
                h.likeIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_like_unsel));
            }
            // The listener captures the row index, not the bean, so the like callback receives the
            // position.
            h.likeIcon.setOnClickListener(new CommentLikeClickListener(CommentAdapter.this, position));

            if (CollectionUtils.isEmpty(dto._child)) {
                h.commentList.setVisibility(View.GONE);
            } else {
                h.commentList.setVisibility(View.VISIBLE);
                // A new ReplyAdapter is built on each bind. Its click listener reports this row's
                // position together with the index of the tapped reply.
                ReplyAdapter replyAdapter = new ReplyAdapter(getActivity());
                replyAdapter.setItems(dto._child);
                h.commentList.setOnItemClickListener(new CommentReplyClickListener(CommentAdapter.this, position));
                h.commentList.setAdapter(replyAdapter);
            }
            if (!CollectionUtils.isEmpty(dto.img)) {
                h.photosGrid.setVisibility(View.VISIBLE);
                // On each bind the grid is set to not pressed, not clickable and disabled before
                // its adapter is replaced.
                h.photosGrid.setPressed(false);
                h.photosGrid.setClickable(false);
                h.photosGrid.setEnabled(false);
                PhotoGridAdapter adapter = new PhotoGridAdapter(getActivity(), photoSize, photoSize);
                adapter.setItems(dto.img);
                h.photosGrid.setAdapter(adapter);
            } else {
                h.photosGrid.setVisibility(View.GONE);
            }
        }
        return v;
    }

    /**
     * Caches the row's child views; stored as the row view's tag.
     */
    private class CommentViewHolder {
        CircleImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView likeCountText;
        ImageView likeIcon;
        EmoticonsTextView contentText;
        MyGridView photosGrid;
        LayoutListView commentList;
        View divider;
    }

}
