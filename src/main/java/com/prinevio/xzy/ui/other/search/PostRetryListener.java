/*
 * Retry button on the failed first diary page; it calls onRefresh on the fragment held by the
 * PostListCallback that created it.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

class PostRetryListener implements View.OnClickListener {

    final PostListCallback owner;

    PostRetryListener(PostListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.onRefresh();
    }
    
}
