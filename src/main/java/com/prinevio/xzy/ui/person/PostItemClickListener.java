/*
 * Opens the detail screen of the tapped post by handing the row position to
 * PostItemFragment.openPostDetail, which ignores rows without a post.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;
import android.widget.AdapterView;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final PostItemFragment fragment;

    PostItemClickListener(PostItemFragment postItemFragment) {
        super();
        fragment = postItemFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.openPostDetail(position);
    }
}
