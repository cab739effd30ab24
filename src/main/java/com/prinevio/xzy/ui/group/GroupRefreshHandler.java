package com.prinevio.xzy.ui.group;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Decides when GroupFragment may start a pull-to-refresh and what a refresh does.
 */
class GroupRefreshHandler implements PtrHandler {

    final GroupFragment fragment;

    GroupRefreshHandler(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh may start only while the drag layout is at its top. The pull-down check runs
        // on the drag layout, not on the content view passed in.
        return fragment.dragLayout.isAtTop() ? PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.dragLayout, header) : false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Top data is reloaded for every tab. After that, only the fragment of the current tab (0
        // hot, 1 new, 2 focus) gets reload, and only if it exists and is added.
        fragment.loadTopData();
        if (fragment.currentTab == 0 && fragment.hotFragment != null && fragment.hotFragment.isAdded()) {
            fragment.hotFragment.reload();
        } else if (fragment.currentTab == 1 && fragment.newFragment != null && fragment.newFragment.isAdded()) {
            fragment.newFragment.reload();
        } else if (fragment.currentTab == 2 && fragment.focusFragment != null && fragment.focusFragment.isAdded()) {
            fragment.focusFragment.reload();
        }
    }
}
