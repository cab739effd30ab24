package com.prinevio.xzy.ui.group;

import android.view.View;

/**
 * Click listener bound to one content value. A click passes that value to focusUser.
 */
class PostDetailStringClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    final String content;

    PostDetailStringClickListener(PostDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        activity.focusUser(content);
    }
}
