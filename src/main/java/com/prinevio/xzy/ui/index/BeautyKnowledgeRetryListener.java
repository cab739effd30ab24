package com.prinevio.xzy.ui.index;

import android.view.View;

/**
 * Retry for a failed load. A click repeats the activity's requestData.
 */
class BeautyKnowledgeRetryListener implements View.OnClickListener {

    final BeautyKnowledgeCallback callback;

    BeautyKnowledgeRetryListener(BeautyKnowledgeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.requestData();
    }
}
