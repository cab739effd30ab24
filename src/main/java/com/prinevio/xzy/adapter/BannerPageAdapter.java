/*
 * Feeds an endlessly scrolling ad banner in a ViewPager. A non-empty ad list is shown as 1000
 * virtual pages, and each page maps back to an ad by its position modulo the list size. setData
 * posts a BannerUpdateTask to the UI thread, which replaces ads and calls notifyDataSetChanged.
 * Because getItemPosition returns POSITION_NONE, every page is then rebuilt. Each page is an image
 * as wide as the screen and half as tall, with a BannerClickListener for its ad.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.AdBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

import java.util.List;

public class BannerPageAdapter extends PagerAdapter {
    /**
     * Step used to re-center a position and to pull it back below LOOP_COUNT.
     */
    private static final int LOOP_STEP = 50;
    private static final int LOOP_COUNT = 1000;
    private Activity activity;
    private LayoutInflater inflater;
    List<AdBean> ads;

    private int itemWidth;
    private int itemHeight;

    public BannerPageAdapter(Activity activity) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        itemWidth = DisplayUtils.getScreenWidth(this.activity);
        itemHeight = itemWidth / 2;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Remaps positions near either end (at most 20 or at least 900) into the middle of the
     * 1000-page range while keeping the same ad: with 3 ads, position 5 gives 5 % 3 + 150 = 152.
     * Only a null ads list is handled, so ads must be non-empty here because its size is the
     * modulus.
     */
    public int getRealPosition(int position) {
        if (ads == null) {
            return 0;
        } else {
            if (position <= 20 || position >= 900) {
                position = position % ads.size() + ads.size() * LOOP_STEP;
                while (position > LOOP_COUNT) {
                    position -= LOOP_STEP;
                }
            }
            return position;
        }
    }

    public void setData(List<AdBean> data) {
        getActivity().runOnUiThread(new BannerUpdateTask(this, data));
    }

    public AdBean getItem(int position) {
        if (CollectionUtils.isEmpty(ads)) {
            return null;
        }
        // Wraps the virtual position onto the list: with 3 ads, position 7 shows ads[1].
        return ads.get(position % ads.size());
    }

    @Override
    public int getCount() {
        // Any non-empty list yields 1000 pages, so the pager can be scrolled far in either
        // direction.
        return CollectionUtils.isEmpty(ads) ? 0 : LOOP_COUNT;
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
        AdBean ad = getItem(position);
        View view = createView(inflater, ad);
        container.addView(view);
        return view;
    }

    public View createView(LayoutInflater inflater, AdBean ad) {
        View view = inflater.inflate(R.layout.item_banner_page, null);
        ImageView image = (ImageView) view.findViewById(R.id.banner);
        image.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
        image.setOnClickListener(new BannerClickListener(this, ad));
        ImageLoader.displayImage(getActivity(), image, ad.img, itemWidth, itemHeight);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
