/*
 * Click handler for the crop screen's right header button. It calls DiyCropActivity.saveCrop.
 */
package com.prinevio.xzy.ui.other.crop;

import android.view.View;

/**
 * 保存裁剪图片的点击事件
 */
class SaveClickListener implements View.OnClickListener {

    final DiyCropActivity activity;

    SaveClickListener(DiyCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCrop();
    }
}
