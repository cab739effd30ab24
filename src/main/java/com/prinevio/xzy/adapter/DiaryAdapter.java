/*
 * Binds DiaryBean entries as a day-by-day timeline. Each row has a top and a bottom connector
 * line, a day heading, text, view, comment and like counts, and an optional photo grid. The first
 * row hides its top line, and the last row gets a 10dp bottom margin on its bottom line. Line
 * visibility and margins are reset on every bind, because recycled rows keep the settings of the
 * row they last showed.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.MyGridView;

public class DiaryAdapter extends BaseListAdapter<DiaryBean> {
    private int photoSize;
    private int bottomMargin;

    public DiaryAdapter(Activity activity) {
        super(activity);
        // Photo cell width. The cast truncates the float difference before the integer division:
        // at 1080 px and density 3, (int)(1080 - 322.5) = 757, and 757 / 3 = 252 px.
        photoSize = (int) (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dpToPx(activity, 107.5f)) / 3;
        bottomMargin = (int) DisplayUtils.dpToPx(activity, 10f);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        DiaryViewHolder h;
        if (v == null) {
            v = getInflater().inflate(R.layout.item_diary_list, null);
            h = new DiaryViewHolder();
            h.topLine = v.findViewById(R.id.view_top);
            h.dayText = (TextView) v.findViewById(R.id.day);
            h.bottomLine = v.findViewById(R.id.view_bottom);
            h.photosGrid = (MyGridView) v.findViewById(R.id.grid_photos);
            h.contentText = (TextView) v.findViewById(R.id.content);
            h.viewCountText = (TextView) v.findViewById(R.id.look_num);
            h.commentCountText = (TextView) v.findViewById(R.id.comment_num);
            h.likeCountText = (TextView) v.findViewById(R.id.like_num);
            v.setTag(h);
        } else {
            h = (DiaryViewHolder) v.getTag();
        }
        // INVISIBLE hides the first row's top line but, unlike GONE, keeps its space in the
        // layout.
        if (position == 0) {
            h.topLine.setVisibility(View.INVISIBLE);
        } else {
            h.topLine.setVisibility(View.VISIBLE);
        }
        // The cast requires bottomLine's parent to be a LinearLayout. The params are set back
        // afterwards so the new margin is applied.
        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) h.bottomLine.getLayoutParams();
        // Only the last row gets the 10dp margin. Other rows reset it to 0, because the params
        // object belongs to the recycled view and still holds the old value.
        if (position == getCount() - 1) {
            lineParams.bottomMargin = bottomMargin;
        } else {
            lineParams.bottomMargin = 0;
        }
        h.bottomLine.setLayoutParams(lineParams);
        DiaryBean item = getItem(position);
        if (item != null) {
            // Builds the Chinese heading "Day N"; for example, day "3" becomes 第3天.
            h.dayText.setText("第" + item.day + "天");
            h.contentText.setText(item.content);
            h.viewCountText.setText(item.view);
            h.commentCountText.setText(item.comment);
            h.likeCountText.setText(item.zan);
            if (!CollectionUtils.isEmpty(item.img)) {
                h.photosGrid.setVisibility(View.VISIBLE);
                // As in CommentAdapter, the grid is set to not pressed, not clickable and
                // disabled, then given a fresh PhotoGridAdapter with square cells.
                h.photosGrid.setPressed(false);
                h.photosGrid.setClickable(false);
                h.photosGrid.setEnabled(false);
                PhotoGridAdapter adapter = new PhotoGridAdapter(getActivity(), photoSize, photoSize);
                adapter.setItems(item.img);
                h.photosGrid.setAdapter(adapter);
            } else {
                h.photosGrid.setVisibility(View.GONE);
            }
        }
        return v;
    }

    private class DiaryViewHolder {
        View topLine;
        TextView dayText;
        View bottomLine;
        MyGridView photosGrid;
        TextView contentText;
        TextView viewCountText;
        TextView commentCountText;
        TextView likeCountText;
    }
}
