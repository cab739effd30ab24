/*
 * Pull-to-refresh handler for the other-user home page, reloading its header and current tab.
 */
package com.prinevio.xzy.ui.other;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {


    final OtherHomePageActivity activity;
    RefreshHandler(OtherHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the drag layout is fully at its top and can be pulled down;
        // the check is made on the drag layout, not on the content view passed in.
        return activity.dragLayout.isAtTop() ? PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.dragLayout, header) : false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads the header info and, from page 1, whichever tab is current.
        activity.loadUserInfo();
        // Page 0 is the book fragment and any other page the post fragment, matching
        // initFragments.
        if (activity.contentPager.getCurrentItem() == 0) {
            activity.bookFragment.refresh();
        } else {
            activity.postFragment.refresh();
        }
    }
}
