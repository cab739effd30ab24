package com.prinevio.xzy.ui.group;

import android.view.View;

class DoctorFocusListener implements View.OnFocusChangeListener {

    final CreateBookActivity activity;

    DoctorFocusListener(CreateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reattaches doctorWatcher, which DoctorSuggestionClickListener removes when a suggestion is
        // picked.
        if (hasFocus) {
            // Removed first, so a field focused again holds the watcher once.
            activity.doctorEdit.removeTextChangedListener(activity.doctorWatcher);
            activity.doctorEdit.addTextChangedListener(activity.doctorWatcher);
        }
    }

}
