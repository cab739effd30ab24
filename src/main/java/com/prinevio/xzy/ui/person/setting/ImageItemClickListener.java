/*
 * Opens the photo picker when a feedback-form photo slot without a photo is tapped; tapping a
 * filled slot does nothing.
 */
package com.prinevio.xzy.ui.person.setting;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final AdviceActivity adviceActivity;

    ImageItemClickListener(AdviceActivity activity) {
        adviceActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null photo at this position marks an empty slot.
        if (adviceActivity.imageAdapter.getPhoto(position) == null) {
            // Asks only for the slots left out of three, e.g. one photo already chosen gives need
            // 2; max keeps the count from going below zero.
            int need = Math.max(0, 3 - adviceActivity.imageAdapter.getPhotoCount());
            MultiImageSelectorActivity.start(adviceActivity, need, AdviceActivity.REQUEST_PICK_IMAGE);
        }
    }
}
