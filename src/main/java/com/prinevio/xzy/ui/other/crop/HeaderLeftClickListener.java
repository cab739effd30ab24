/*
 * Closes DiyCropActivity on any click; no result is set here, so the caller gets whatever result
 * the activity already set, RESULT_CANCELED if none.
 */
package com.prinevio.xzy.ui.other.crop;

import android.view.View;

/**
 * 取消裁剪的点击事件: 不设结果直接关闭
 */
class HeaderLeftClickListener implements View.OnClickListener {

    final DiyCropActivity activity;

    HeaderLeftClickListener(DiyCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
