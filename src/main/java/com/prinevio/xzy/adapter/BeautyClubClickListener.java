/*
 * Opens the post detail screen for the clicked bean's a_id, using the activity held by the
 * BeautyClubPageAdapter that created this listener.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.BeautyClubBean;
import com.prinevio.xzy.ui.group.PostDetailActivity;

class BeautyClubClickListener implements View.OnClickListener {
    final BeautyClubPageAdapter adapter;
    final BeautyClubBean bean;

    BeautyClubClickListener(BeautyClubPageAdapter adapter, BeautyClubBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PostDetailActivity.startPostDetail(adapter.activity, bean.a_id);
    }
}
