/*
 * Puts the tapped doctor suggestion into EditBookActivity's doctor field and hides the suggestion
 * list.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;
import android.widget.AdapterView;

class EditDoctorSuggestionClickListener implements AdapterView.OnItemClickListener {
    final EditBookActivity activity;

    EditDoctorSuggestionClickListener(EditBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // doctorWatcher is detached first so setText does not reach it; EditDoctorFocusListener
        // attaches it again on any focus change.
        activity.doctorEdit.removeTextChangedListener(activity.doctorWatcher);
        activity.doctorEdit.setText(activity.doctorAdapter
                .getItem(position));
        activity.doctorTipView.setVisibility(View.GONE);
    }
}
