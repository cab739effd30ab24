/*
 * Serves the caller's fragment list to a ViewPager. The list is held by reference, and a null list
 * gives an empty pager.
 */
package com.prinevio.xzy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.prinevio.xzy.base.BaseFragment;

import java.util.List;

/**
 * Pager of fragments, one page per fragment in the given order.
 */
public class ItemsPageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public ItemsPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for that
        // position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
