/*
 * Retry handler for the diary-book failure view: a click reloads the list from page 1 through the
 * fragment held by the callback.
 */
package com.prinevio.xzy.ui.person.collect;

import android.view.View;

class PostRetryClickListener implements View.OnClickListener {

    final PostCollectCallback callback;

    PostRetryClickListener(PostCollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.onRefresh();
    }
}
