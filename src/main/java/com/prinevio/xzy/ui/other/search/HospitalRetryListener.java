/*
 * Retry button on the failed first hospital page; it reaches the fragment through the
 * HospitalListCallback that created it and calls onRefresh.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class HospitalRetryListener implements View.OnClickListener {

    final HospitalListCallback owner;

    HospitalRetryListener(HospitalListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.onRefresh();
    }

}
