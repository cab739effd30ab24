package com.prinevio.xzy.ui.group;

import android.view.View;

class EditDoctorFocusListener implements View.OnFocusChangeListener {
    final EditBookActivity activity;

    EditDoctorFocusListener(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on both gaining and losing focus, attaching the watcher that
        // EditDoctorSuggestionClickListener removes. Removed first, so it is held once.
        activity.doctorEdit.removeTextChangedListener(activity.doctorWatcher);
        activity.doctorEdit.addTextChangedListener(activity.doctorWatcher);
    }

}
