/*
 * Passes every scroll-state change of a list in GroupItemsFragment to AppUtils.handleScrollState
 * with the fragment's host activity. Scroll positions are ignored, because onScroll is empty.
 */
package com.prinevio.xzy.ui.group;

import android.widget.AbsListView;

import com.prinevio.xzy.common.AppUtils;

class GroupItemsScrollListener implements AbsListView.OnScrollListener {

    final GroupItemsFragment fragment;

    GroupItemsScrollListener(GroupItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppUtils.handleScrollState(fragment.getHostActivity(), scrollState);
    }
}
