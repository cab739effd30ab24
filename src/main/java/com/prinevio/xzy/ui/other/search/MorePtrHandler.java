/*
 * Connects pull-to-refresh on MoreFragment's layout to its data load, with MoreResponseCallback
 * ending the refresh.
 */
package com.prinevio.xzy.ui.other.search;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MorePtrHandler implements PtrHandler {

    final MoreFragment fragment;

    MorePtrHandler(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the fragment's scrollView, not the content view passed in, so a pull
        // starts only when that scroll view is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.scrollView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadResults(); // 加载数据
    }

}
