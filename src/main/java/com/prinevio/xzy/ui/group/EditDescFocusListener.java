package com.prinevio.xzy.ui.group;

import android.view.View;

class EditDescFocusListener implements View.OnFocusChangeListener {
    final EditBookActivity activity;

    EditDescFocusListener(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, attaching the watcher that
        // EditDescSuggestionClickListener removes. Removed first, so it is held once.
        activity.doctorEdit.removeTextChangedListener(activity.doctorWatcher);
        activity.doctorEdit.addTextChangedListener(activity.doctorWatcher);
    }

}
