/*
 * Forwards a tap on the feedback form's submit button to AdviceActivity.submit, which validates
 * the input before sending.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;

class AdviceSubmitListener implements View.OnClickListener {
    final AdviceActivity adviceActivity;

    AdviceSubmitListener(AdviceActivity activity) {
        adviceActivity = activity;
    }

    @Override
    public void onClick(View v) {
        adviceActivity.submit();
    }
}
