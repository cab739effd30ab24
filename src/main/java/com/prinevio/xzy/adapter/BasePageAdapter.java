/*
 * Base for ViewPager adapters that show one page per list element, where subclasses supply only
 * createView. instantiateItem adds that view to the container and returns it as the page key,
 * which isViewFromObject matches by identity. setData hands the new list to a PageUpdateTask run
 * on the UI thread. getCount and getItem read the data field and treat null as no pages.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePageAdapter<T> extends PagerAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    List<T> data;

    public BasePageAdapter(Activity activity) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setData(List<T> data) {
        activity.runOnUiThread(new PageUpdateTask(this, data));
    }

    public T getItem(int position) {
        // There is no bounds check, since the pager asks only for positions below getCount.
        return data == null ? null : data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        T data = getItem(position);
        View view = createView(inflater, data);
        container.addView(view);
        return view;
    }

    public abstract View createView(LayoutInflater inflater, T data);
}
