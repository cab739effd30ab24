package com.prinevio.xzy.ui.index;

import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens BeautyClubActivity from the index page. Before that it passes the host activity and the
 * click_yanxiclub string to MobclickAgent.onEvent.
 */
class ClubEntryClickListener implements View.OnClickListener {

    final IndexFragment fragment;

    ClubEntryClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getHostActivity(), fragment.getHostActivity().getResources().getString(R.string.click_yanxiclub));
        Intent intent = new Intent(fragment.getHostActivity(), BeautyClubActivity.class);
        fragment.getHostActivity().startActivity(intent);
    }
}
