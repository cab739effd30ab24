/*
 * Opens the medical detail screen for the clicked bean, passing its title and a_id, with the
 * activity taken from the BeautySelectionPageAdapter that created the listener.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.BeautySelectionBean;
import com.prinevio.xzy.ui.index.MedicalDetailActivity;

class BeautySelectionClickListener implements View.OnClickListener {
    final BeautySelectionPageAdapter adapter;
    final BeautySelectionBean bean;

    BeautySelectionClickListener(BeautySelectionPageAdapter adapter, BeautySelectionBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        MedicalDetailActivity.start(adapter.activity, bean.title, bean.a_id);
    }
}
