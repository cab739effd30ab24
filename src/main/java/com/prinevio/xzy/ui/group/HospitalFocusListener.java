package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.common.util.LogUtils;

class HospitalFocusListener implements View.OnFocusChangeListener {
    final CreateBookActivity activity;

    HospitalFocusListener(CreateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtils.debug("xxxx",
                "state:" + hasFocus + ",text:"
                        + activity.hospitalEdit.getText().toString());
        // Attaches hospitalWatcher on focus. HospitalSuggestionClickListener removes it before
        // filling in a picked suggestion.
        if (hasFocus) {
            // Removed first, so a field focused again holds the watcher once.
            activity.hospitalEdit.removeTextChangedListener(activity.hospitalWatcher);
            activity.hospitalEdit.addTextChangedListener(activity.hospitalWatcher);
        }
    }

}
