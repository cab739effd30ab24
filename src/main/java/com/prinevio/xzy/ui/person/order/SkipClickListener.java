/*
 * Closes BindPhoneActivity when skip is tapped; no result is set, so the caller gets
 * RESULT_CANCELED rather than RESULT_OK.
 */
package com.prinevio.xzy.ui.person.order;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final BindPhoneActivity bindPhoneActivity;

    SkipClickListener(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onClick(View v) {
        bindPhoneActivity.finish();
    }
}
