/*
 * Opens the circle screen for a fixed label id when a tag view is clicked.
 */
package com.prinevio.xzy.common;

import android.view.View;

import com.prinevio.xzy.ui.group.CircleActivity;

/**
 * 点击标签打开该标签的话题圈（没有标签id时不响应）
 */
class TagClickListener implements View.OnClickListener {

    final String labelId;

    TagClickListener(String labelId) {
        this.labelId = labelId;
    }

    @Override
    public void onClick(View v) {
        // A null id, such as a name with no matching id, makes the click do nothing.
        if (labelId != null) {
            CircleActivity.start(v.getContext(), labelId);
        }
    }
}
