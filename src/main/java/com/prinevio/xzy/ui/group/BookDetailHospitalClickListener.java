/*
 * Opens the hospital's page in WebActivity on a tap, using the hospital view's trimmed text as the
 * page title.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

import com.prinevio.xzy.ui.other.WebActivity;

class BookDetailHospitalClickListener implements View.OnClickListener {

    final BookDetailActivity activity;

    BookDetailHospitalClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing until the activity has a hospitalUrl.
        if (activity.hospitalUrl != null) {
            String title = activity.hospitalView.getText().toString().trim();
            WebActivity.start(activity, title, activity.hospitalUrl);
        }
    }
}
