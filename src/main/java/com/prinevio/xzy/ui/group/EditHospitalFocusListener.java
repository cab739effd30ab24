package com.prinevio.xzy.ui.group;

import android.view.View;

class EditHospitalFocusListener implements View.OnFocusChangeListener {
    final EditBookActivity activity;

    EditHospitalFocusListener(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reattaches hospitalWatcher, which EditHospitalSuggestionClickListener removes when a
        // suggestion is picked.
        if (hasFocus) {
            // Removed first, so a field focused again holds the watcher once.
            activity.hospitalEdit.removeTextChangedListener(activity.hospitalWatcher);
            activity.hospitalEdit.addTextChangedListener(activity.hospitalWatcher);
        }
    }

}
