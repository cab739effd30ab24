/*
 * Clears the search history through the history fragment when its clear button is clicked.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class HistoryClearListener implements View.OnClickListener {

    final SearchHistoryFragment fragment;

    HistoryClearListener(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearHistory();
    }

}
