/*
 * Forwards item taps on the circular menu, with the view and position, to
 * ShareActivity.onMenuItemClick; taps on the menu's center are ignored.
 */
package com.prinevio.xzy.ui.other.share;

import android.view.View;

import com.prinevio.xzy.view.CircleMenuLayout;

class ShareMenuListener implements CircleMenuLayout.OnMenuItemClickListener {
    final ShareActivity activity;

    ShareMenuListener(ShareActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onItemClick(View view, int pos) {
        activity.onMenuItemClick(view, pos);
    }

    
    @Override
    public void onCenterClick(View view) {
    }
}
