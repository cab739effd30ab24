/*
 * Passes each scroll-state change of the book list, together with the host activity, to
 * AppUtils.handleScrollState.
 */
package com.prinevio.xzy.ui.person;

import android.widget.AbsListView;

import com.prinevio.xzy.common.AppUtils;

class BookItemScrollListener implements AbsListView.OnScrollListener {
    final BookItemFragment fragment;

    BookItemScrollListener(BookItemFragment bookItemFragment) {
        super();
        fragment = bookItemFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppUtils.handleScrollState(this.fragment.getHostActivity(), scrollState);
    }

    /**
     * Per-frame scroll positions are not needed here, since only state changes are acted on.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
