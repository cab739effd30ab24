/*
 * Drives pull-to-refresh on the logged-in profile page. A pull is allowed only when the drag
 * layout is at its top and its content can be pulled down. A refresh reloads the user info
 * together with the list on the visible tab: the book list for tab 0 and the post list otherwise.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class LoginPersonRefreshListener implements PtrHandler {
    final LoginPersonFragment fragment;

    LoginPersonRefreshListener(LoginPersonFragment loginPersonFragment) {
        super();
        fragment = loginPersonFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return this.fragment.dragLayout.isAtTop() ? PtrDefaultHandler.checkContentCanBePulledDown(frame, this.fragment.dragLayout, header) : false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.loadUserInfo();
        if (this.fragment.viewPager.getCurrentItem() == 0) {
            this.fragment.bookFragment.refresh();
        } else {
            this.fragment.postFragment.refresh();
        }
    }
}
