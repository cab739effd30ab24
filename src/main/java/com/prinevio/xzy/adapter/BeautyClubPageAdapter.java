/*
 * Builds one card per BeautyClubBean on top of BasePageAdapter. Each card has a cover image sized
 * once in the constructor, title and content text, and a BeautyClubClickListener on the whole
 * card. getItemPosition returns POSITION_NONE so every card is rebuilt after the data changes.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class BeautyClubPageAdapter extends BasePageAdapter<BeautyClubBean> {
    Activity activity;
    private int itemWidth;
    private int itemHeight;

    public BeautyClubPageAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        // Width is the screen width less DisplayUtils.dip2px(20f), and height is half of that: for
        // a 1080-pixel screen where dip2px gives 60, cards are 1020 by 510.
        itemWidth = DisplayUtils.getScreenWidth(this.activity) - (int) DisplayUtils.dip2px(this.activity, 20f);
        itemHeight = itemWidth / 2;
    }

    @Override
    public View createView(LayoutInflater inflater, BeautyClubBean data) {
        View view = inflater.inflate(R.layout.item_beauty_club_page, null, false);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        // A null item leaves the inflated card blank and without a click handler.
        if (data != null) {
            ImageLoader.displayImage(getActivity(), image, data.cover, itemWidth, itemHeight);
            title.setText(data.title);
            content.setText(data.content);
            view.setOnClickListener(new BeautyClubClickListener(this, data));
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
