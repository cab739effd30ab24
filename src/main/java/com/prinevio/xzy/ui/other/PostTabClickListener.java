/*
 * Click handler for the post tab; it switches the home page pager to its second page, the post
 * list.
 */
package com.prinevio.xzy.ui.other;

import android.view.View;

class PostTabClickListener implements View.OnClickListener {

    final OtherHomePageActivity activity;

    PostTabClickListener(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPostTab();
    }

}
