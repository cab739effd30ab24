/*
 * Retries the message screen's fail view by calling MyMessageActivity.onRefresh, which resets page
 * to 1 before asking the presenter again.
 */
package com.prinevio.xzy.ui.person.message;

import android.view.View;

class MessageRetryClickListener implements View.OnClickListener {

    final MyMessageActivity activity;

    MessageRetryClickListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRefresh();
    }
}
