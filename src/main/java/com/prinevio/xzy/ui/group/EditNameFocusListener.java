package com.prinevio.xzy.ui.group;

import android.view.View;

class EditNameFocusListener implements View.OnFocusChangeListener {
    final EditBookActivity activity;

    EditNameFocusListener(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reattaches hospitalWatcher, which EditNameSuggestionClickListener removes when a
        // suggestion is picked.
        if (hasFocus) {
            // Removed first, so a field focused again holds the watcher once.
            activity.hospitalEdit.removeTextChangedListener(activity.hospitalWatcher);
            activity.hospitalEdit.addTextChangedListener(activity.hospitalWatcher);
        }
    }

}
