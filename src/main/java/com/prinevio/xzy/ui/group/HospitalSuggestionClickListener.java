/*
 * Fills CreateBookActivity's hospital field with the tapped suggestion and hides the suggestion
 * list.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;
import android.widget.AdapterView;

class HospitalSuggestionClickListener implements AdapterView.OnItemClickListener {
    final CreateBookActivity activity;

    HospitalSuggestionClickListener(CreateBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // hospitalWatcher is detached before setText so the inserted text does not reach it;
        // HospitalFocusListener attaches it again on the next focus.
        activity.hospitalEdit.removeTextChangedListener(activity.hospitalWatcher);
        activity.hospitalEdit.setText(activity.hospitalAdapter
                .getItem(position));
        activity.hospitalTipView.setVisibility(View.GONE);
    }
}
