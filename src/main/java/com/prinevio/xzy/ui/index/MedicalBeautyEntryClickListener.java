package com.prinevio.xzy.ui.index;

import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens BeautySelectionActivity from the index page. Before that it passes the host activity and
 * the click_medical_beauty string to MobclickAgent.onEvent.
 */
class MedicalBeautyEntryClickListener implements View.OnClickListener {

    final IndexFragment fragment;

    MedicalBeautyEntryClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getHostActivity(),fragment.getHostActivity().getResources().getString(R.string.click_medical_beauty));
        Intent intent = new Intent(fragment.getHostActivity(), BeautySelectionActivity.class);
        fragment.getHostActivity().startActivity(intent);
    }
}
