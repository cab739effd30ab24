/*
 * Puts the tapped hospital suggestion into EditBookActivity's hospital field and hides the
 * suggestion list.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;
import android.widget.AdapterView;

class EditHospitalSuggestionClickListener implements AdapterView.OnItemClickListener {
    final EditBookActivity activity;

    EditHospitalSuggestionClickListener(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // hospitalWatcher is detached first so setText does not reach it;
        // EditHospitalFocusListener attaches it again when the field regains focus.
        activity.hospitalEdit.removeTextChangedListener(activity.hospitalWatcher);
        activity.hospitalEdit.setText(activity.hospitalAdapter
                .getItem(position));
        activity.hospitalTipView.setVisibility(View.GONE);
    }
}
