/*
 * Retry button on MoreFragment's fail view; it reaches the fragment through the
 * MoreResponseCallback that created it and reloads the results.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class MoreRetryListener implements View.OnClickListener {

    final MoreResponseCallback owner;

    MoreRetryListener(MoreResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.loadResults(); // 重新加载
    }

}
