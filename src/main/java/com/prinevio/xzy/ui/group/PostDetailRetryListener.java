/*
 * Retry button of the fail view shown by PostDetailLoadCallback. A click calls onRefresh on the
 * activity.
 */
package com.prinevio.xzy.ui.group;

import android.view.View;

class PostDetailRetryListener implements View.OnClickListener {

    final PostDetailLoadCallback parent;

    PostDetailRetryListener(PostDetailLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.onRefresh();
    }
}
