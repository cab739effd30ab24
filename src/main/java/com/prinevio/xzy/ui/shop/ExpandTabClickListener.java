package com.prinevio.xzy.ui.shop;

import com.prinevio.xzy.view.multimenu.ExpandTabView;

class ExpandTabClickListener implements ExpandTabView.OnButtonClickListener {
    final ShopFragment fragment;

    ExpandTabClickListener(ShopFragment shopFragment) {
        fragment = shopFragment;
    }

    @Override
    public void onClick(int pos) {
        // Tapping tab 2 loads nothing. For other tabs, the province and project lists are
        // fetched only while they are still null.
        if (pos == 2) return;

        // Load menu data that has not been fetched yet
        if (fragment.leftMenuView.getmProvinces() == null) {
            fragment.provincePresenter.load();
        }

        if (fragment.middleMenuView.getmListProject() == null) {
            fragment.projectPresenter.load();
        }
    }
}
