package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Retry button of the fail view shown by GroupItemsPageCallback. A click calls reload
 * on its fragment.
 */
class GroupItemsRetryListener implements View.OnClickListener {

    final GroupItemsPageCallback callback;

    GroupItemsRetryListener(GroupItemsPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.reload();
    }
}
