/*
 * Pages a list of tags in rows of four: each ViewPager page inflates a layout with four fixed
 * slots and fills slot c of page p with tag p * 4 + c. setData posts a CircleUpdateTask to the UI
 * thread, which replaces tags and calls notifyDataSetChanged. A click on a filled slot reaches the
 * OnTagClickListener through a TagClickListener built for that slot's tag.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

import java.util.List;

public class CirclePageAdapter extends PagerAdapter {
    /**
     * Must match the four slots that createView binds, because changing it alone would misalign
     * tags with slots.
     */
    public static final int COLUMNS = 4;
    private Activity activity;
    private LayoutInflater inflater;
    List<TagBean> tags;
    OnTagClickListener listener;
    /**
     * Icon edge in pixels, from DisplayUtils.dip2px(51f), used as both width and height when
     * loading tag images.
     */
    private int iconSize;

    public CirclePageAdapter(Activity activity) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        iconSize = (int) DisplayUtils.dip2px(activity, 51f);
    }

    public void setData(List<TagBean> data) {
        activity.runOnUiThread(new CircleUpdateTask(this, data));
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {

        if (tags == null || tags.size() == 0) {
            return 0;
        } else {
            // Rounds up so that a partial last row still gets a page: 9 tags give 9 / 4 + 1 = 3
            // pages, and 8 tags give 2.
            if (tags.size() % COLUMNS == 0) {
                return tags.size() / COLUMNS;
            } else {
                return tags.size() / COLUMNS + 1;
            }
        }
    }

    public TagBean getTagAt(int page, int column) {
        // Returns null past the end of the list, which marks an empty slot on the last page: with
        // 9 tags, page 2 column 1 is index 9 and yields null.
        if (tags == null || page * COLUMNS + column >= tags.size()) {
            return null;
        } else {
            return tags.get(page * COLUMNS + column);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(inflater, position);
        container.addView(view);
        return view;
    }

    public View createView(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.item_circle_page, null);

        View layout1 = view.findViewById(R.id.ll1);
        CircleImageView image1 = (CircleImageView) view.findViewById(R.id.iv1);
        TextView title1 = (TextView) view.findViewById(R.id.tv_title1);
        TextView num1 = (TextView) view.findViewById(R.id.tv_num1);
        View layout2 = view.findViewById(R.id.ll2);
        CircleImageView image2 = (CircleImageView) view.findViewById(R.id.iv2);
        TextView title2 = (TextView) view.findViewById(R.id.tv_title2);
        TextView num2 = (TextView) view.findViewById(R.id.tv_num2);
        View layout3 = view.findViewById(R.id.ll3);
        CircleImageView image3 = (CircleImageView) view.findViewById(R.id.iv3);
        TextView title3 = (TextView) view.findViewById(R.id.tv_title3);
        TextView num3 = (TextView) view.findViewById(R.id.tv_num3);
        View layout4 = view.findViewById(R.id.ll4);
        CircleImageView image4 = (CircleImageView) view.findViewById(R.id.iv4);
        TextView title4 = (TextView) view.findViewById(R.id.tv_title4);
        TextView num4 = (TextView) view.findViewById(R.id.tv_num4);

        bindItem(position, 0, layout1, image1, title1, num1);
        bindItem(position, 1, layout2, image2, title2, num2);
        bindItem(position, 2, layout3, image3, title3, num3);
        bindItem(position, 3, layout4, image4, title4, num4);

        return view;
    }

    private void bindItem(int page, int column, View layout, CircleImageView image, TextView title, TextView num) {
        TagBean tag = getTagAt(page, column);
        if (tag != null) {
            LogUtils.info("item:" + tag.toString());
            ImageLoader.displayRoundImage(activity, image, tag.img, iconSize, iconSize);
            title.setText(tag.name);
            // Shows the tag's hot count in color followed by the character 篇, rendered from an
            // HTML font tag.
            num.setText(Html.fromHtml("<font color=\"#FF4C6A\">" + tag.hot + "</font>篇"));
            layout.setOnClickListener(new TagClickListener(this, tag));
        } else {
            // INVISIBLE keeps the empty slot's space in the layout. Each page is freshly inflated,
            // so a hidden slot never carries over to another page.
            layout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be rebuilt on notifyDataSetChanged, so new tags replace the old
        // ones.
        return POSITION_NONE;
    }

    /**
     * Receives the tag of a tapped slot. It is set through setOnTagClickListener and may be left
     * unset.
     */
    public interface OnTagClickListener {
        void onTagClick(TagBean tag);
    }

}
