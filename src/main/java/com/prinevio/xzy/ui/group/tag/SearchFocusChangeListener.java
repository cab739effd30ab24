package com.prinevio.xzy.ui.group.tag;

import android.view.View;

/**
 * Attaches the search watcher when the search box gains focus. It is removed first, so repeated
 * focus changes never attach it twice.
 */
class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final ChooseTagActivity activity;

    SearchFocusChangeListener(ChooseTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchEdit.removeTextChangedListener(activity.searchWatcher);
            activity.searchEdit.addTextChangedListener(activity.searchWatcher);
        }
    }
}
