/*
 * Opens the doctor's page in WebActivity on a tap, using the doctor view's trimmed text as the
 * page title.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.ui.other.WebActivity;

class BookDetailDoctorClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    BookDetailDoctorClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing until the activity has a doctorUrl.
        if (activity.doctorUrl != null) {
            String title = activity.doctorView.getText().toString().trim();
            WebActivity.start(activity, title, activity.doctorUrl);
        }
    }
}
