/*
 * Shows a fixed sequence of four guide images, one per ViewPager page. Each page is freshly
 * inflated with a skip-to-home control that is visible only on the last page. The control's click
 * handler is a GuidePageSkipClickListener given this adapter. The OnGuideFinishListener set
 * through setOnFinishListener is held in a package-visible field.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinevio.xzy.R;
import com.hyphenate.easeui.widget.RecycleImageView;

public class GuidePageAdapter extends PagerAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Page order follows this array, and getCount returns its length, 4.
     */
    private int[] guideImages = {R.drawable.bg_guide1, R.drawable.bg_guide2,
            R.drawable.bg_guide3, R.drawable.bg_guide4};
    OnGuideFinishListener listener;

    public interface OnGuideFinishListener {
        void onFinish();
    }

    public void setOnFinishListener(OnGuideFinishListener listener) {
        this.listener = listener;
    }

    public GuidePageAdapter(Activity activity) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return guideImages == null ? 0 : guideImages.length;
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
        View view = inflater.inflate(R.layout.item_guide_page, null, false);
        RecycleImageView image = (RecycleImageView) view.findViewById(R.id.image);
        View toHome = view.findViewById(R.id.to_home);
        toHome.setOnClickListener(new GuidePageSkipClickListener(this));
        // Only position 3, the last of the four pages, shows the control. The click handler is
        // attached on every page, but a GONE control cannot be tapped.
        if (position == getCount() - 1) {
            toHome.setVisibility(View.VISIBLE);
        } else {
            toHome.setVisibility(View.GONE);
        }
        image.setImageDrawable(activity.getResources().getDrawable(guideImages[position]));
        container.addView(view);
        return view;
    }

}
