/*
 * Backs the retry button of the post list's fail view, reaching PostItemFragment through the
 * PostListCallback that created it.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

/**
 * Retry reloads from page 1 through refresh.
 */
class PostRetryClickListener implements View.OnClickListener {
    final PostListCallback callback;

    PostRetryClickListener(PostListCallback postListCallback) {
        super();
        this.callback = postListCallback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.refresh();
    }
}
