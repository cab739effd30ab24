/*
 * Tap handler for the picker's back control: it finishes the activity without calling onDone.
 */
package com.prinevio.xzy.ui.pick;

import android.view.View;

class PickBackClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;

    PickBackClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 不选直接返回，结果为取消
        activity.finish();
    }
}
