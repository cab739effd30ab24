package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Fail view button; it loads the projects again.
 */
class ChooseProjectRetryListener implements View.OnClickListener {

    final ChooseProjectCallback callback;

    ChooseProjectRetryListener(ChooseProjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.loadProjects();
    }
}
