/*
 * Retry click for IndexDataCallback's fail view; it reloads the index page through IndexFragment's
 * onRefresh.
 */
package com.prinevio.xzy.ui.index;

import android.view.View;

class IndexDataRetryListener implements View.OnClickListener {
    final IndexDataCallback callback;

    IndexDataRetryListener(IndexDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.onRefresh();
    }
}
