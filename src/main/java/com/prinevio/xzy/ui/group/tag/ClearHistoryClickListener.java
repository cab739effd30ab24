/*
 * Forwards a click on the history delete button to DefaultTagsFragment.clearHistory, which empties
 * and hides the history.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

    final DefaultTagsFragment fragment;

    ClearHistoryClickListener(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearHistory();
    }
}
